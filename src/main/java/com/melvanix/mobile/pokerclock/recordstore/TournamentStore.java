/*
 * Serializes a Tournament into one byte array per save slot with DataOutputStream and reads it
 * back field by field through SlotTable. store and loadInto must keep one field order: name,
 * description, player names, three chip blocks, payout preset and five payouts, starting chips,
 * start time, level count, level total, then one record per level. Every I/O or format error
 * reaches callers as a PokerClockException.
 */
package com.melvanix.mobile.pokerclock.recordstore;

import com.melvanix.mobile.pokerclock.blinds.BlindLevel;
import com.melvanix.mobile.pokerclock.blinds.BlindScheduleBuilder;
import com.melvanix.mobile.pokerclock.blinds.ChipDenomination;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Writes tournaments into the save slots and reads them back. A tournament that comes from or goes
 * into a slot is no preset: autoAdvance is false and slot holds its slot number.
 */
public final class TournamentStore {
    public SlotTable slotTable;

    public TournamentStore(SlotTable slotTable, PropertyLoader strings) {
        this.slotTable = slotTable;
    }

    public final boolean isSlotFree(int slot) {
        return slotTable.isSlotFree(slot);
    }

    /**
     * The result holds only what the slot stored on top of a new Tournament's defaults.
     */
    public final Tournament load(int slot) throws PokerClockException {
        Tournament tournament = new Tournament();
        loadInto(tournament, slot);
        return tournament;
    }

    public final void loadInto(Tournament t, int slot) throws PokerClockException {
        byte[] data = slotTable.read(slot);
        // A missing, empty or foreign record comes back as null and fails here, before any field
        // of t is touched.
        if (data == null) {
            throw new PokerClockException("Slot " + slot + " holds no tournament");
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            t.name = in.readUTF();
            t.description = in.readUTF();
            // Old players are dropped first, so loading into a live tournament replaces its list;
            // only names are stored, so each player starts with zero re-buys and add-ons.
            t.players.removeAllElements();
            for (int i = in.readInt(); i > 0; i--) {
                t.addPlayer(new Player(in.readUTF()));
            }
            readChips(in, t.primaryChips);
            readChips(in, t.secondaryChips);
            readChips(in, t.tertiaryChips);
            t.payouts.presetType = in.readInt();
            for (int place = 1; place <= 5; place++) {
                t.payouts.setPayout(place, in.readInt());
            }
            t.startingChips = in.readInt();
            t.startTime = in.readLong();
            // BlindLevel can only be built in its own package, so the schedule is rebuilt with the
            // stored level count and break spacing, then every entry gets its stored values.
            int levelCount = in.readInt();
            Vector levels = BlindScheduleBuilder.buildSchedule(1, 1000, 0, 5, levelCount,
                    t.startingChips, t.startTime);
            // The second count is the number of entries written; a rebuilt schedule of another
            // length cannot take the per-level values, so the load fails.
            if (levels.size() != in.readInt()) {
                throw new IOException("Schedule does not match its level count");
            }
            for (int i = 0; i < levels.size(); i++) {
                BlindLevel level = (BlindLevel) levels.elementAt(i);
                level.durationMillis = in.readLong();
                level.isBreak = in.readBoolean();
                level.smallBlind = in.readInt();
            }
            t.setLevels(levels);
        } catch (Exception e) {
            throw new PokerClockException(e);
        }
        t.autoAdvance = false;
        t.slot = slot;
    }

    public final void store(Tournament t, int slot) throws PokerClockException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // writeUTF spends two length bytes before the text, so a name "Cup" takes 5 bytes;
            // text over 65535 encoded bytes throws and is wrapped below.
            out.writeUTF(t.name);
            // A null description is stored as an empty string, so it loads back as "" rather than
            // null.
            out.writeUTF(t.description == null ? "" : t.description);
            out.writeInt(t.players.size());
            for (int i = 0; i < t.players.size(); i++) {
                out.writeUTF(((Player) t.players.elementAt(i)).name);
            }
            writeChips(out, t.primaryChips);
            writeChips(out, t.secondaryChips);
            writeChips(out, t.tertiaryChips);
            out.writeInt(t.payouts.presetType);
            for (int place = 1; place <= 5; place++) {
                out.writeInt(t.payouts.getPayout(place));
            }
            out.writeInt(t.startingChips);
            out.writeLong(t.startTime);
            // This count feeds buildSchedule on load; levels.size() below is the value checked
            // against the rebuilt schedule.
            out.writeInt(t.countLevels(false));
            out.writeInt(t.levels.size());
            for (int i = 0; i < t.levels.size(); i++) {
                BlindLevel level = (BlindLevel) t.levels.elementAt(i);
                // Each level record is 13 bytes (8 duration, 1 flag, 4 blind), so ten levels take
                // 130 bytes.
                out.writeLong(level.durationMillis);
                out.writeBoolean(level.isBreak);
                out.writeInt(level.smallBlind);
            }
        } catch (IOException e) {
            throw new PokerClockException(e);
        }
        // The record is built in memory first, so nothing is written if serializing fails; a false
        // result also marks the slot free.
        if (!slotTable.write(slot, bytes.toByteArray())) {
            throw new PokerClockException("Could not write slot " + slot);
        }
        t.autoAdvance = false;
        t.slot = slot;
    }

    public final void remove(int slot) throws PokerClockException {
        try {
            // A slot with no record store counts as already deleted; any other store error is
            // wrapped.
            slotTable.delete(slot);
        } catch (Exception e) {
            throw new PokerClockException(e);
        }
    }

    /**
     * Five ints, 20 bytes per block, which readChips must read back in the same order.
     */
    private static void writeChips(DataOutputStream out, ChipDenomination chips) throws IOException {
        out.writeInt(chips.allowed);
        out.writeInt(chips.money);
        out.writeInt(chips.chips);
        out.writeInt(chips.kind);
        out.writeInt(chips.lastLevel);
    }

    private static void readChips(DataInputStream in, ChipDenomination chips) throws IOException {
        chips.allowed = in.readInt();
        chips.money = in.readInt();
        chips.chips = in.readInt();
        chips.kind = in.readInt();
        chips.lastLevel = in.readInt();
    }
}
