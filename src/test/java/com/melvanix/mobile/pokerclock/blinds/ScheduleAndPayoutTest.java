/*
 * Checks BlindScheduleBuilder and PayoutPresets without a device. A schedule must hold exactly the
 * number of levels asked for. Its small blinds must be multiples of 5 whose rise from level to
 * level never shrinks. Breaks come after every n levels but not after the last one. Each of the
 * four preset types must pay out 100 in total for 2 to 12 players.
 */
package com.melvanix.mobile.pokerclock.blinds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ScheduleAndPayoutTest {

    @Test
    public void blindStepsNeverShrinkAndLandOnChips() {
        // The last one starts at the largest chip, far above its target.
        int[][] settings = { { 6, 1500, 10, 10 }, { 6, 2000, 10, 15 }, { 9, 5000, 25, 20 }, { 2, 1000, 5, 7 },
                { 2, 100, 500000, 3 } };
        for (int s = 0; s < settings.length; s++) {
            // The fourth column is the level count asked for, which the size check uses.
            Vector levels = BlindScheduleBuilder.buildSchedule(settings[s][0], settings[s][1], 60000,
                    settings[s][2], settings[s][3], 0, 0);
            assertEquals(settings[s][3], levels.size());
            // lastStep starts at 0, so the first rise may be any size that is not negative, and
            // each later rise must be at least the one before it.
            int lastBlind = 0;
            int lastStep = 0;
            for (int i = 0; i < levels.size(); i++) {
                int blind = ((BlindLevel) levels.elementAt(i)).smallBlind;
                if (i > 0) {
                    assertTrue("step " + i, blind - lastBlind >= lastStep);
                    assertEquals(0, blind % 5);
                    lastStep = blind - lastBlind;
                }
                lastBlind = blind;
            }
        }
    }

    @Test
    public void breaksComeEveryNLevelsButNeverLast() {
        // Ten levels with a break after every fifth give 11 entries: 5 levels, the break at index
        // 5, then 5 levels, with no break after the tenth.
        Vector levels = BlindScheduleBuilder.buildSchedule(6, 1500, 1200000, 10, 10, 5, 600000);
        assertEquals(11, levels.size());
        BlindLevel pause = (BlindLevel) levels.elementAt(5);
        assertTrue(pause.isBreak);
        assertEquals(600000, pause.durationMillis);
        // Nine levels with a break every three also give 11, since breaks follow the third and
        // sixth levels but not the ninth.
        assertEquals(11, BlindScheduleBuilder.buildSchedule(6, 1500, 60000, 10, 9, 3, 60000).size());
        assertFalse(((BlindLevel) levels.lastElement()).isBreak);
    }

    @Test
    public void presetsPayEverythingAndShiftDroppedPlacesUp() {
        for (int type = 0; type < 4; type++) {
            for (int players = 2; players <= 12; players++) {
                PayoutStructure preset = PayoutPresets.createPreset(type, players);
                assertEquals(100, preset.getTotal());
                assertEquals(type, preset.presetType);
                assertEquals(100, PayoutPresets.forPlayerCount(players).getTotal());
            }
        }
        // With fewer players, fewer places are paid. Three players under type 3 split 45/35/20,
        // and two players split 55/45.
        assertEquals("45/35/20/0/0", PayoutPresets.createPreset(3, 3).toString());
        assertEquals("55/45/0/0/0", PayoutPresets.createPreset(3, 2).toString());
        assertEquals("60/40/0/0/0", PayoutPresets.createPreset(2, 2).toString());
        assertEquals("50/30/20/0/0", PayoutPresets.createPreset(2, 6).toString());
    }
}
