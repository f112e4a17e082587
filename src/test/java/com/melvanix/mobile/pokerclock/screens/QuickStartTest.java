/*
 * Starts a quick tournament and checks the preset summary rows, then runs the level clock: it
 * counts down, holds still while paused, and moves to the next level once the time runs out.
 * Phone.read reads private fields by name, and step and jump move the clock forward. The same
 * Tournament and ClockState objects are kept across presses, so their state shows the clock's
 * progress.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;
import com.melvanix.mobile.pokerclock.blinds.ClockState;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.ui.TextLine;
import com.melvanix.mobile.pokerclock.ui.TimeDisplay;

public class QuickStartTest {

    @Test
    public void summaryShowsThePresetAndTheClockCountsPausesAndAdvances() throws Exception {
        Phone phone = Phone.start().boot();
        phone.press(Phone.FIRE);
        assertTrue(phone.screen() instanceof QuickStartScreen);

        phone.press(Phone.DOWN, Phone.FIRE);
        // The summary texts are read straight from the screen's itemTexts field, in display order.
        String[] items = (String[]) Phone.read(phone.screen(), "itemTexts");
        assertEquals("Duration: 05:00:00", items[0]);
        assertEquals("Starting stack: 1500", items[1]);
        assertEquals("Small blind: 10", items[2]);
        assertEquals("Big blind: 20", items[3]);
        assertEquals("Blind levels: 15", items[4]);

        phone.press(Phone.SOFT_RIGHT);
        ClockScreen clock = (ClockScreen) phone.screen();
        Tournament tournament = clock.tournament;
        ClockState timer = (ClockState) Phone.read(clock, "levelTimer");
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(timer.isRunning());
        // The first level lasts 20 minutes, or 1,200,000 ms. After a 10,000 ms step the remaining
        // time must fall strictly between 1,189,000 and 1,190,000, which allows up to one extra
        // second to elapse.
        phone.step(10000);
        long remaining = tournament.currentLevel.getRemainingMillis();
        assertTrue(remaining < 20 * 60000 - 10000 && remaining > 20 * 60000 - 11000);
        TimeDisplay display = phone.canvas.resources.timeDisplay;
        // The canvas's time display must show the same remaining value, formatted by
        // TextLine.formatTime.
        assertEquals(TextLine.formatTime(remaining, true).toString(), display.timeText.toString());

        phone.press(Phone.SOFT_RIGHT);
        assertTrue(timer.isPaused());
        remaining = tournament.currentLevel.getRemainingMillis();
        // While paused, five seconds of steps leave the remaining time unchanged.
        phone.step(5000);
        assertEquals(remaining, tournament.currentLevel.getRemainingMillis());

        phone.press(Phone.SOFT_RIGHT);
        // Resuming and then jumping 500 ms past the remaining time moves to level index 1. Its
        // label is one-based, "Level 2", with blinds 15/30 after 10/20.
        phone.jump(remaining + 500);
        assertEquals(1, tournament.levelIndex);
        assertEquals("Level 2, 15/30", Phone.read(clock, "levelText"));
    }
}
