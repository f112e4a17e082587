/*
 * Exercises Tournament on a fixed schedule of six entries. Levels advance with the overrun carried
 * into the next level. The time to the next break sums what is left of the levels before it.
 * Advancing from the last level finishes the tournament. Re-buys and add-ons are capped by count
 * and by last level.
 */
package com.melvanix.mobile.pokerclock.blinds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class TournamentTest {

    /** Three 10 minute levels, a 5 minute break, two more levels. */
    private static Tournament tournament() {
        Tournament t = new Tournament("t", "d");
        // Levels at indexes 0 to 2, the break at index 3, then levels at 4 and 5: five 10-minute
        // levels plus a 5-minute break, 55 minutes in all.
        Vector levels = BlindScheduleBuilder.buildSchedule(6, 1500, 600000, 10, 5, 3, 300000);
        t.setLevels(levels);
        return t;
    }

    @Test
    public void levelsAdvanceWithTheOverrunCarriedOver() {
        Tournament t = tournament();
        assertEquals("00:55:00", t.durationText);
        assertEquals("10/20", t.currentBlindText);
        // 601000 ms overruns a 600000 ms level by 1000 ms. advanceLevel returns false because the
        // tournament is not finished, and the next level starts with those 1000 ms already used.
        assertTrue(t.currentLevel.addElapsed(601000));
        assertFalse(t.advanceLevel());
        assertEquals(599000, t.currentLevel.getRemainingMillis());
        assertEquals("2", t.getLevelNumber());

        // From the second level the next entry is the break. The break at index 3 reports level
        // number 3.
        t.advanceLevel();
        assertEquals("Break", t.nextBlindText);
        t.advanceLevel();
        assertTrue(t.currentLevel.isBreak);
        assertEquals("3", t.getLevelNumber());
    }

    @Test
    public void timeUntilBreakAddsTheLevelsBeforeIt() {
        Tournament t = tournament();
        t.currentLevel.addElapsed(100000);
        // 100000 ms into the first level leaves 500000 ms of it, plus two full 600000 ms levels
        // before the break.
        assertEquals(500000 + 2 * 600000, t.getTimeUntilBreak());
        // Setting levelIndex directly needs updateCurrentLevel to follow. Index 4 comes after the
        // only break, so -1 marks that none is left.
        t.levelIndex = 4;
        t.updateCurrentLevel();
        assertEquals(-1, t.getTimeUntilBreak());
    }

    @Test
    public void theLastLevelEndsTheTournament() {
        Tournament t = tournament();
        // Index 5 is the last entry. It has no next blind text, and advancing from it returns true
        // and finishes the tournament while the number stays 5.
        t.levelIndex = 5;
        t.updateCurrentLevel();
        assertTrue(t.isOnLastLevel());
        assertEquals("", t.nextBlindText);
        assertFalse(t.isFinished());
        assertTrue(t.advanceLevel());
        assertTrue(t.isFinished());
        assertEquals("5", t.getLevelNumber());
    }

    @Test
    public void equalTournamentsHashAlike() {
        // a has five levels and a break, and b has three levels and none. With one same-named
        // player each, they must still be equal with equal hashes.
        Tournament a = tournament();
        Tournament b = new Tournament("t", "d");
        b.setLevels(BlindScheduleBuilder.buildSchedule(6, 1500, 600000, 10, 3, 0, 0));
        a.players.addElement(new Player("p"));
        b.players.addElement(new Player("p"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void rebuysAndAddonsStayWithinCountAndLastLevel() {
        Tournament t = tournament();
        Player player = new Player("p");
        // allowed caps how many are taken, and lastLevel is inclusive: level 3 passes and level 4
        // does not. After two takes the cap blocks a third even at level 1.
        t.secondaryChips.allowed = 2;
        t.secondaryChips.lastLevel = 3;
        assertTrue(t.secondaryChips.allows(player, 3));
        assertFalse(t.secondaryChips.allows(player, 4));
        t.secondaryChips.take(player, 1);
        t.secondaryChips.take(player, 1);
        assertEquals(2, player.rebuys);
        assertFalse(t.secondaryChips.allows(player, 1));
        // tertiaryChips allows nothing until allowed is set, and its takes count into addOns
        // rather than rebuys.
        assertFalse(t.tertiaryChips.allows(player, 1));
        t.tertiaryChips.allowed = 1;
        t.tertiaryChips.lastLevel = 1;
        t.tertiaryChips.take(player, 1);
        assertEquals(1, player.addOns);
        assertFalse(t.tertiaryChips.allows(player, 1));
    }
}
