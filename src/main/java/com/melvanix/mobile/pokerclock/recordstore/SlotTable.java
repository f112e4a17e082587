package com.melvanix.mobile.pokerclock.recordstore;

import com.melvanix.mobile.pokerclock.support.RecordStorage;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Which save slots hold a tournament, each slot being a record store of its own. Slot 20 is
 * scanned by the lists but never written, so it stays free.
 */
public final class SlotTable {
    public boolean[] slotInUse = new boolean[21];

    /** Set once slotInUse has been read from the record stores. */
    public boolean modified;

    private RecordStorage storage;

    public SlotTable(RecordStorage storage) {
        this.storage = storage;
    }

    public static String slotRecordName(int slot) {
        return "slot" + slot;
    }

    public final boolean isSlotFree(int slot) {
        return !slotInUse[slot];
    }

    /**
     * Returns null for a missing, empty or foreign record.
     */
    final byte[] read(int slot) {
        return storage.loadRecord(slotRecordName(slot));
    }

    final boolean write(int slot, byte[] data) {
        boolean stored = storage.saveRecord(slotRecordName(slot), data);
        slotInUse[slot] = stored;
        return stored;
    }

    final void delete(int slot) throws RecordStoreException {
        try {
            RecordStore.deleteRecordStore(slotRecordName(slot));
        } catch (RecordStoreNotFoundException e) {
            // already gone
        }
        slotInUse[slot] = false;
    }
}
