/*
 * Checks that KeyInput turns key codes and game-canvas key states into action numbers, and that a
 * held key repeats after a delay until it is released. Each case builds a DeviceProfile for a 176
 * by 220 screen, and only the key table and the vendor value vary. The expected actions follow the
 * codes Phone names: 0 up, 1 down, 2 left, 3 right, 4 fire, plus the two soft key constants.
 */
package com.melvanix.mobile.pokerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.support.FontSpec;
import com.melvanix.mobile.pokerclock.support.DeviceProfile;

public class KeyInputTest {

    /**
     * The cases below pass a key table, or null so that the action has to come from the key states
     * or from the vendor value.
     */
    private static DeviceProfile profile(int[] keys, int vendor) {
        return new DeviceProfile(176, 220, new int[] { -1, -1, -1 }, vendor, keys, "en", true, new FontSpec[10]);
    }

    /**
     * Takes an action only when a request is pending, and returns -1 otherwise, so an unmapped key
     * shows up as -1.
     */
    private static int press(KeyInput state, int key, int keyStates) {
        state.processKey(key, keyStates);
        return state.requestsProcessing() ? state.processRequest() : -1;
    }

    @Test
    public void keysMapToActions() {
        // The table's five codes are expected to give actions 2, 0, 3, 1 and 4 in that order, and
        // the number keys 5 and 8 still give fire and down while 1 gives nothing.
        KeyInput byCode = new KeyInput(profile(new int[] { -3, -1, -4, -2, -5 }, -2));
        assertEquals(2, press(byCode, -3, 0));
        assertEquals(0, press(byCode, -1, 0));
        assertEquals(3, press(byCode, -4, 0));
        assertEquals(1, press(byCode, -2, 0));
        assertEquals(4, press(byCode, -5, 0));
        assertEquals(4, press(byCode, Canvas.KEY_NUM5, 0));
        assertEquals(1, press(byCode, Canvas.KEY_NUM8, 0));
        assertEquals(KeyInput.SOFT_LEFT, press(byCode, -6, 0));
        assertEquals(KeyInput.SOFT_RIGHT, press(byCode, -7, 0));
        assertEquals(-1, press(byCode, Canvas.KEY_NUM1, 0));

        // -99 is in no table, so fire and down here can only come from the key state bits.
        KeyInput byState = new KeyInput(profile(null, -2));
        assertEquals(2, press(byState, -99, GameCanvas.LEFT_PRESSED));
        assertEquals(4, press(byState, -99, GameCanvas.FIRE_PRESSED));
        assertEquals(1, press(byState, -99, GameCanvas.DOWN_PRESSED));

        // With vendor 0 and no table, 21 is expected as the left soft key and -20 as fire.
        KeyInput motorola = new KeyInput(profile(null, 0));
        assertEquals(KeyInput.SOFT_LEFT, press(motorola, 21, 0));
        assertEquals(4, press(motorola, -20, 0));
    }

    @Test
    public void aHeldKeyRepeatsUntilReleased() {
        // Pressed at time 1000, the key has not repeated 200 ms later but has by 400 ms; once it
        // is released, a later update requests nothing.
        KeyInput state = new KeyInput(profile(new int[] { -3, -1, -4, -2, -5 }, -2));
        state.update(1000);
        state.processKey(-2, 0);
        // A second key before the first is handled is dropped.
        state.processKey(-1, 0);
        assertEquals(1, state.processRequest());
        state.update(1200);
        assertFalse(state.hasRepeatingRequest());
        state.update(1400);
        assertTrue(state.hasRepeatingRequest());
        assertEquals(1, state.process());
        state.processKeyReleased(-2, 0);
        state.update(2000);
        assertFalse(state.requestsProcessing());
    }
}
