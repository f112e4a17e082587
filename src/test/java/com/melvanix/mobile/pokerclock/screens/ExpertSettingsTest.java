/*
 * Walks the expert settings editors in the emulator: players, chips and money, blinds, re-buys and
 * prizes. Each step checks the change it makes to the tournament read from the screen's settings
 * field. Names reach players in two ways. One is a TextBox whose text is set directly and
 * confirmed through its ok command. The other is a contacts List that the system property points
 * at a stub file.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;
import com.melvanix.mobile.pokerclock.blinds.BlindLevel;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;

public class ExpertSettingsTest {

    /**
     * Shared with the other tests in this package. Down, fire and fire open the expert preset, and
     * the returned tournament is the live object that the editors change.
     */
    static Tournament openPreset(Phone phone) {
        phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
        return (Tournament) Phone.read(phone.screen(), "settings");
    }

    /**
     * The emulator switches displays a moment after the key, so the text is set only once the name
     * box is shown.
     */
    static void typeName(Phone phone, EditPlayerScreen edit, String name) throws Exception {
        phone.press(Phone.FIRE);
        assertTrue(phone.shows(edit.nameBox));
        edit.nameBox.setString(name);
        phone.command(edit.nameBox, edit.okCommand);
    }

    @Test
    public void everyEditorChangesTheTournament() throws Exception {
        // The property names the stub file of contacts. The entry at index 2 is picked below.
        System.setProperty("pokerclock.contacts", "stubs/contacts.txt");
        Phone phone = Phone.start().boot();
        Tournament t = openPreset(phone);
        assertEquals(phone.text("tournament.normal.name.expert"), t.name);

        // Players: add one by name, rename one from the contacts, delete one.
        phone.press(Phone.FIRE, Phone.FIRE);
        typeName(phone, (EditPlayerScreen) phone.screen(), "Zed");
        phone.press(Phone.SOFT_RIGHT);
        // Six preset players plus the added one; the new name goes last.
        assertEquals(7, t.players.size());
        assertEquals("Zed", ((Player) t.players.lastElement()).name);
        phone.press(Phone.UP, Phone.RIGHT, Phone.FIRE, Phone.DOWN, Phone.FIRE);
        EditPlayerScreen edit = (EditPlayerScreen) phone.screen();
        List contacts = edit.contactsList;
        assertTrue(phone.shows(contacts));
        contacts.setSelectedIndex(2, true);
        phone.command(contacts, List.SELECT_COMMAND);
        phone.press(Phone.SOFT_RIGHT);
        // The contact picked from the list replaces the name of the player at index 5.
        assertEquals("Carl Dahl", ((Player) t.players.elementAt(5)).name);
        phone.press(Phone.RIGHT, Phone.FIRE, Phone.SOFT_LEFT);
        // Deleting one player brings the count back to the preset's six.
        assertEquals(6, t.players.size());
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof ExpertModeScreen);

        // Chips and money: the add-on's money through the picker.
        phone.press(Phone.DOWN, Phone.FIRE, Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.FIRE);
        assertTrue(phone.screen() instanceof OptionsScreen);
        phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.SOFT_RIGHT);
        // The picker changes only the add-on's money, and the starting chips stay at 1500.
        assertEquals(20, t.tertiaryChips.money);
        assertEquals(1500, t.primaryChips.chips);

        // Blinds: 19 minute levels, 11 levels; the schedule is rebuilt.
        phone.press(Phone.DOWN, Phone.FIRE, Phone.LEFT, Phone.DOWN, Phone.DOWN, Phone.RIGHT);
        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.FIRE);
        assertTrue(phone.screen() instanceof BlindsStructureScreen);
        // countLevels(false) is expected to count playing levels without breaks. It goes from 10
        // to 11 only once the blinds screen is accepted.
        assertEquals(10, t.countLevels(false));
        phone.press(Phone.SOFT_RIGHT, Phone.SOFT_RIGHT);
        assertEquals(11, t.countLevels(false));
        assertEquals(19 * 60000, ((BlindLevel) t.levels.elementAt(0)).durationMillis);

        // Re-buys: one re-buy up to level 2, one add-on.
        phone.press(Phone.DOWN, Phone.FIRE, Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.RIGHT);
        phone.press(Phone.DOWN, Phone.RIGHT, Phone.SOFT_RIGHT);
        // Both the re-buy and the add-on end up with lastLevel 2.
        assertEquals(1, t.secondaryChips.allowed);
        assertEquals(2, t.secondaryChips.lastLevel);
        assertEquals(1, t.tertiaryChips.allowed);
        assertEquals(2, t.tertiaryChips.lastLevel);

        // Prizes: a custom 55/25/20 split.
        phone.press(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.LEFT);
        phone.press(Phone.SOFT_RIGHT);
        assertTrue(phone.screen() instanceof ExpertModeScreen);
        // A hand-made split is stored as preset type 4, past the four preset types 0 to 3.
        assertEquals("55/25/20/0/0", t.payouts.toString());
        assertEquals(4, t.payouts.presetType);
    }
}
