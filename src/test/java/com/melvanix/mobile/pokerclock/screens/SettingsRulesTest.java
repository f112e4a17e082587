/*
 * Checks the limits the settings screens enforce. A tournament needs between two and ninety-nine
 * players. Editing a player and cancelling restores the name. A prize split must add up to 100%
 * and pay no more places than there are players. Each alert is dismissed with the left soft key,
 * which leaves the user on the screen being edited; a valid split returns to the expert mode
 * screen.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;

public class SettingsRulesTest {

    @Test
    public void playersStayBetweenTwoAndNinetyNine() throws Exception {
        Phone phone = Phone.start().boot();
        Tournament t = ExpertSettingsTest.openPreset(phone);
        phone.press(Phone.FIRE, Phone.RIGHT, Phone.RIGHT);
        // Five deletions leave one player of the preset's six, below the minimum of two, so
        // leaving shows too_few_players.
        for (int i = 0; i < 5; i++) {
            phone.press(Phone.FIRE, Phone.SOFT_LEFT);
        }
        assertEquals(1, t.players.size());
        phone.press(Phone.SOFT_RIGHT);
        assertEquals(phone.text("playersscreen.alert.too_few_players.text"), phone.message());
        phone.press(Phone.SOFT_LEFT);
        assertTrue(phone.screen() instanceof PlayersScreen);

        // The edit screen has no menu: its left soft key cancels and puts the name back.
        phone.press(Phone.LEFT, Phone.FIRE);
        EditPlayerScreen edit = (EditPlayerScreen) phone.screen();
        String name = ((Player) t.players.elementAt(0)).name;
        // The name is changed on the edit screen's player directly; cancelling must put the
        // earlier name back into the tournament's player.
        edit.player.name = "Changed";
        phone.press(Phone.SOFT_LEFT);
        assertEquals(name, ((Player) t.players.elementAt(0)).name);

        // The list is filled to 99 through addPlayer, the upper bound, so an add from the screen
        // shows too_many_players.
        while (t.players.size() < 99) {
            t.addPlayer(new Player("p"));
        }
        phone.press(Phone.LEFT, Phone.FIRE);
        assertEquals(phone.text("playersscreen.alert.too_many_players.text"), phone.message());
        phone.press(Phone.SOFT_LEFT);
        assertTrue(phone.screen() instanceof PlayersScreen);
    }

    @Test
    public void aPrizeSplitMustBeWholeAndFitThePlayers() throws Exception {
        Phone phone = Phone.start().boot();
        Tournament t = ExpertSettingsTest.openPreset(phone);
        // Raising one payout step makes the split add up to 105%. The alert text is followed by "
        // 105%." with the actual sum.
        phone.press(Phone.UP, Phone.FIRE, Phone.DOWN, Phone.RIGHT, Phone.SOFT_RIGHT);
        assertEquals(phone.text("prizestructurescreen.alert.not_hundred_percent") + " 105%.", phone.message());
        phone.press(Phone.SOFT_LEFT);
        assertTrue(phone.screen() instanceof PrizeStructureScreen);

        // setSize(2) cuts the player list to two.
        t.players.setSize(2);
        phone.press(Phone.DOWN, Phone.LEFT, Phone.SOFT_RIGHT);
        // The split 55/25/20 pays three places, more than two players, so it is refused with
        // too_few_players, while the edited payouts are kept.
        assertEquals("55/25/20/0/0", t.payouts.toString());
        assertEquals(phone.text("prizestructurescreen.alert.too_few_players"), phone.message());
        // Lowering to 70/30 adds up to 100 and pays two places, so the screen closes without an
        // alert.
        phone.press(Phone.SOFT_LEFT, Phone.UP, Phone.UP, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.SOFT_RIGHT);
        assertEquals("70/30/0/0/0", t.payouts.toString());
        assertNull(phone.message());
        assertTrue(phone.screen() instanceof ExpertModeScreen);
    }
}
