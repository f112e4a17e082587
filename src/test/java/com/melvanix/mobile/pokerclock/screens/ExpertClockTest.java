/*
 * Runs an expert tournament in the emulator with one re-buy of 10 and one add-on of 5 allowed up
 * to level 1. Levels are stepped through the clock menu, where each step asks first. Players take
 * a re-buy and an add-on and are knocked out on the manage players screen until the finish screen
 * lists who wins what.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;

public class ExpertClockTest {

    @Test
    public void levelsStepAfterYesAndPlayersAreManagedToTheFinish() throws Exception {
        Phone phone = Phone.start().boot();
        phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
        // settings is read by reflection and changed in place before the two soft keys start the
        // clock.
        Tournament t = (Tournament) Phone.read(phone.screen(), "settings");
        t.secondaryChips.allowed = 1;
        t.secondaryChips.lastLevel = 1;
        t.secondaryChips.money = 10;
        t.tertiaryChips.allowed = 1;
        t.tertiaryChips.lastLevel = 1;
        t.tertiaryChips.money = 5;
        phone.press(Phone.SOFT_RIGHT, Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof ClockScreen);

        // Menu: main menu, help, next level, previous level, manage players.
        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(phone.text("clockscreen.alert.next_level.text"), phone.message());
        // Yes on next level moves to index 1. No on previous level keeps it there, and yes on
        // previous level returns it to 0.
        phone.press(Phone.SOFT_LEFT);
        assertEquals(1, t.levelIndex);
        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.SOFT_RIGHT);
        assertEquals(1, t.levelIndex);
        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.SOFT_LEFT);
        assertEquals(0, t.levelIndex);

        // Fire flashes the start sprite, then opens the players.
        phone.press(Phone.FIRE);
        phone.step(500);
        assertTrue(phone.screen() instanceof ManagePlayersScreen);
        Player first = (Player) t.players.elementAt(0);
        // With allowed at 1, the first player's single re-buy is followed by the out-of-rebuys
        // text at the end of the message.
        phone.press(Phone.FIRE, Phone.SOFT_LEFT, Phone.FIRE);
        assertEquals(1, first.rebuys);
        assertTrue(phone.message().endsWith(phone.text("manageplayersscreen.alert.out_of_rebuys")));
        phone.press(Phone.SOFT_LEFT, Phone.RIGHT, Phone.FIRE, Phone.SOFT_LEFT);
        assertEquals(1, first.addOns);

        phone.press(Phone.RIGHT);
        // From six players, five knockouts leave one, which is expected to bring up the finish
        // screen.
        for (int i = 0; i < 5; i++) {
            phone.press(Phone.FIRE, Phone.SOFT_LEFT);
        }
        assertTrue(phone.screen() instanceof ExpertFinishScreen);
        // Each of five places has a heading row followed by its player row, so there are 10 rows
        // and the winnings sit at 1, 3 and 5. The pool of 75 splits into 37.5, 22.5 and 15, shown
        // as 38, 22 and 15.
        String[] rows = (String[]) Phone.read(phone.screen(), "rows");
        // Six buy-ins of 10, a re-buy of 10 and an add-on of 5 split 50/30/20.
        assertEquals(phone.text("expert.finish.place_1"), rows[0]);
        assertTrue(rows[1].endsWith(" - wins 38"));
        assertTrue(rows[3].endsWith(" - wins 22"));
        assertTrue(rows[5].endsWith(" - wins 15"));
        assertEquals(10, rows.length);

        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof MainMenuScreen);
    }
}
