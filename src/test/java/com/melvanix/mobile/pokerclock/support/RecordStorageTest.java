/*
 * Checks RecordStorage ownership and missing records, then shows that TournamentStore refuses
 * slots that don't hold a tournament.
 */
package com.melvanix.mobile.pokerclock.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;
import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.recordstore.SlotTable;
import com.melvanix.mobile.pokerclock.recordstore.TournamentStore;

public class RecordStorageTest {

    @Test
    public void recordsOfAnotherOwnerOrMissingOnesAreNotRead() throws Exception {
        // Starting the phone sets up the emulator's record stores before RecordStorage is used.
        Phone.start();
        RecordStorage mine = new RecordStorage("1.0.0");
        assertTrue(mine.saveRecord("slot3", new byte[] { 1, 2, 3 }));
        assertArrayEquals(new byte[] { 1, 2, 3 }, mine.loadRecord("slot3"));
        assertTrue(RecordStorage.exists("slot3"));
        // A store made with another version string reads nothing back for the same record name.
        assertNull(new RecordStorage("2.0.0").loadRecord("slot3"));
        assertNull(mine.loadRecord("slot4"));

        // A slot holding something that is no tournament, or nothing, can't be loaded.
        TournamentStore store = new TournamentStore(new SlotTable(mine), null);
        try {
            // Slot 3 holds three raw bytes, not a tournament, so loading it throws
            // PokerClockException.
            store.load(3);
            fail();
        } catch (PokerClockException expected) {
        }
        try {
            // Slot 4 was never written, so loading it also throws.
            store.load(4);
            fail();
        } catch (PokerClockException expected) {
        }
    }
}
