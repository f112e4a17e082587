/*
 * Checks saving a tournament: Save As into free slots, overwriting a slot, deleting one, and
 * reading back after a restart. A second test checks the refusal when every slot is taken. The
 * tournament object t and the MIDlet's SlotTable are checked directly after key presses.
 * Phone.restart keeps the stored records, so the list after a restart shows what was written. The
 * preset-only deletion refusal is checked last.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;
import com.melvanix.mobile.pokerclock.blinds.ChipDenomination;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.recordstore.SlotTable;
import com.melvanix.mobile.pokerclock.ui.ListItem;

public class SavingTest {

    /**
     * Asserts the name box is showing before typing, then confirms with the OK command, which is
     * what triggers the save.
     */
    private static void name(Phone phone, SaveTournamentScreen save, String name) throws Exception {
        assertTrue(phone.shows(save.nameBox));
        save.nameBox.setString(name);
        phone.command(save.nameBox, save.okCommand);
    }

    @Test
    public void saveAsOverwriteDeleteAndReadBackAfterANewStart() throws Exception {
        Phone phone = Phone.start().boot();
        Tournament t = ExpertSettingsTest.openPreset(phone);
        // Removing a player makes the tournament differ from the preset, which is what makes
        // leaving ask the reallygoback question.
        t.players.removeElementAt(5);
        // Chips, money, counts and the re-buy's last level away from the preset and the defaults.
        t.primaryChips.money = 20;
        t.secondaryChips = new ChipDenomination(2, 10, 1500, 1);
        t.secondaryChips.lastLevel = 3;
        t.tertiaryChips = new ChipDenomination(1, 15, 3000, 2);

        // Leaving changed settings asks; save opens the save screen, which asks a name at once.
        phone.press(Phone.SOFT_LEFT, Phone.FIRE);
        assertEquals(phone.text("expertmodescreen.reallygoback"), phone.message());
        // The right soft key answers the question by saving. The save screen is taken from the top
        // of the canvas's screen stack, because its name box is shown over it at once.
        phone.press(Phone.SOFT_RIGHT);
        SaveTournamentScreen save = (SaveTournamentScreen) phone.canvas.screenStack.peek();
        name(phone, save, "Friday");
        phone.press(Phone.RIGHT, Phone.FIRE);
        name(phone, save, "Sunday");
        SlotTable slots = phone.midlet.slots;
        // Friday went into slot 0 and Sunday into slot 1, so both slots are taken and the list
        // shows two rows.
        assertTrue(!slots.isSlotFree(0) && !slots.isSlotFree(1));
        assertEquals(2, save.list.list.items.size());

        // Overwrite the second slot: the tournament takes that slot's name.
        phone.press(Phone.LEFT, Phone.DOWN, Phone.FIRE);
        // The slot's name appears inside the confirmation text, not at its start.
        assertTrue(phone.message().indexOf("Sunday") > 0);
        phone.press(Phone.SOFT_LEFT);
        assertEquals("Sunday", t.name);
        assertEquals(1, t.slot);

        // Delete the first slot, so that the list's first row holds slot 1.
        phone.press(Phone.RIGHT, Phone.RIGHT, Phone.UP, Phone.FIRE, Phone.SOFT_LEFT);
        // Slot 0 is free again, and only Sunday's row remains.
        assertTrue(slots.isSlotFree(0));
        assertEquals(1, save.list.list.items.size());

        // Unchanged settings leave at once.
        phone.press(Phone.SOFT_RIGHT, Phone.SOFT_LEFT, Phone.FIRE);
        assertNull(phone.message());
        assertTrue(phone.screen() instanceof MainMenuScreen);

        // The stored records survive the restart. The list holds 5 rows: the saved Sunday first,
        // then the 4 presets counted after its deletion.
        phone = Phone.restart().boot();
        phone.press(Phone.DOWN, Phone.FIRE);
        TournamentListScreen list = (TournamentListScreen) phone.screen();
        assertEquals(5, list.list.items.size());
        assertEquals("Sunday", ((ListItem) list.list.items.elementAt(0)).getLabel().getText());
        Tournament saved = list.tournaments[0];
        // Five players are left after removing one from the preset.
        assertEquals(5, saved.players.size());
        assertEquals(t.countLevels(true), saved.countLevels(true));
        assertEquals(t.durationText, saved.durationText);
        assertEquals(t.payouts, saved.payouts);
        assertEquals(t.primaryChips, saved.primaryChips);
        assertEquals(t.secondaryChips, saved.secondaryChips);
        assertEquals(t.tertiaryChips, saved.tertiaryChips);

        // Delete it from the list; after a new start it is gone (a preset can't be deleted).
        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertTrue(phone.message().indexOf("Sunday") > 0);
        phone.press(Phone.SOFT_LEFT);
        phone = Phone.restart().boot();
        phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(4, ((TournamentListScreen) phone.screen()).list.items.size());
        // Row 0 is now a preset, and trying to delete it shows the refusal.
        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(phone.text("experttournamentlistscreen.alert.cant_delete_preset"), phone.message());
    }

    @Test
    public void withEverySlotTakenSaveAsSaysSoAndKeepsTheName() throws Exception {
        Phone phone = Phone.start().boot();
        Tournament t = ExpertSettingsTest.openPreset(phone);
        t.players.removeElementAt(5);
        phone.press(Phone.SOFT_LEFT, Phone.FIRE, Phone.SOFT_RIGHT);
        SaveTournamentScreen save = (SaveTournamentScreen) phone.canvas.screenStack.peek();
        name(phone, save, "Friday");
        // Friday is loaded from slot 0 and stored into slots 1 to 19, filling 20 slots, so Save As
        // finds no free slot.
        Tournament copy = save.tournaments.load(0);
        for (int slot = 1; slot < 20; slot++) {
            save.tournaments.store(copy, slot);
        }

        phone.press(Phone.RIGHT, Phone.FIRE);
        name(phone, save, "Sunday");
        // The failed save keeps the tournament's earlier name, Friday.
        assertEquals(phone.text("savetournamentscreen.alert.save_error"), phone.message());
        assertEquals("Friday", t.name);
        phone.press(Phone.SOFT_LEFT);
        assertNull(phone.message());
    }
}
