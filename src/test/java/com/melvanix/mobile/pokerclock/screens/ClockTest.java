/*
 * Drives the quick start in the emulator to a running clock for the fast tournament. It forces the
 * last level to run out and follows the finish screen back to the main menu. Then it checks that
 * leaving a running clock for the main menu asks first: No keeps the clock, and yes leaves.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;
import com.melvanix.mobile.pokerclock.blinds.Tournament;

public class ClockTest {

    @Test
    public void lastLevelOffersFinishAndMainMenuAsksFirst() throws Exception {
        Phone phone = Phone.start().boot();
        phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.SOFT_RIGHT);
        ClockScreen clock = (ClockScreen) phone.screen();
        Tournament tournament = clock.tournament;
        assertEquals(phone.text("tournament.fast.name"), tournament.name);
        phone.press(Phone.SOFT_RIGHT);

        // Jumping one frame of 601 seconds from the last level is expected to finish the
        // tournament, and the subtitle then offers finish on the right soft key.
        tournament.levelIndex = tournament.levels.size() - 1;
        tournament.updateCurrentLevel();
        phone.jump(10 * 60000 + 1000);
        assertTrue(tournament.isFinished());
        assertEquals(phone.text("softkey.finish"), clock.subtitle);
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof QuickStartFinishScreen);
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof MainMenuScreen);

        phone.press(Phone.FIRE, Phone.SOFT_RIGHT, Phone.SOFT_LEFT, Phone.FIRE);
        assertEquals(phone.text("clockscreen.alert.exit.text"), phone.message());
        // The right soft key answers the exit question No, and the clock stays. The next three
        // keys ask again and answer yes.
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof ClockScreen);
        phone.press(Phone.SOFT_LEFT, Phone.FIRE, Phone.SOFT_LEFT);
        assertTrue(phone.screen() instanceof MainMenuScreen);
    }
}
