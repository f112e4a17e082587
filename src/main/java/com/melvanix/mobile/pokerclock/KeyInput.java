/*
 * Turns raw key codes into one pending action and produces a repeat signal while a key stays held.
 * keyPressed and keyReleased on the canvas call processKey and processKeyReleased. The canvas's
 * update then calls update(ticks), checks requestsProcessing, and takes the fresh action with
 * processRequest or the held one with process. One action is buffered at a time. A release clears
 * both the held key and any pending action not yet taken.
 */
package com.melvanix.mobile.pokerclock;

import com.melvanix.mobile.pokerclock.support.DeviceProfile;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

public final class KeyInput {
	/**
	 * Action codes: 0 to 4 are up, down, left, right and fire, 5 and 6 are the soft keys, and
	 * NO_ACTION (-1) means none.
	 */
	int action;
	/**
	 * The last recognised action. It stays set while the key is held and drives repeat ticks until
	 * a release or resetPress.
	 */
	int lastAction = -1;
	boolean hasAction;
	boolean tickPending;

	DeviceProfile config;

	public static final int SOFT_LEFT = 5;
	public static final int SOFT_RIGHT = 6;

	long lastTime = 0;
	long elapsed = 0;

	private static final int ACTION_UP = 0;
	private static final int ACTION_DOWN = 1;
	private static final int ACTION_LEFT = 2;
	private static final int ACTION_RIGHT = 3;
	private static final int ACTION_FIRE = 4;

	private static final long KEY_DELAY = 300;
	private static final int NO_ACTION = -1;

	public KeyInput(DeviceProfile config) {
		this.config = config;
		action = NO_ACTION;
		hasAction = false;
	}

	boolean requestsProcessing() {
		return hasAction || tickPending;
	}

	boolean hasRepeatingRequest() {
		return tickPending;
	}

	public void update(long ticks) {

		// The first call only records the time, so the first interval is not measured from zero.
		if (lastTime == 0)
			lastTime = ticks;

		elapsed += ticks - lastTime;
		lastTime = ticks;

		// Each time more than KEY_DELAY has built up since the last press, one repeat is flagged
		// and the excess is kept. For example, with updates at +100, +250 and +350 after a press,
		// elapsed reaches 350, a repeat is flagged, and 50 carries over.
		if (elapsed > KEY_DELAY) {

			elapsed -= KEY_DELAY;

			if (lastAction != NO_ACTION) {
				tickPending = true;
			}
		}
	}

	public int processRequest() {
		int action = this.action;

		clearAction();

		return action;
	}

	public int process() {
		tickPending = false;
		return lastAction;
	}

	public final void resetPress() {
		lastAction = -1;
		elapsed = 0;
	}

	public void processKey(int key, int rawState) {

		// A new press restarts the repeat delay even when the press itself is ignored.
		elapsed = 0;

		if (hasAction) {
			// ignore new events til we process the last one
			return;
		}

		action = NO_ACTION;

		// Motorola key codes are compared by magnitude
		if (config.isMotorola() ? Math.abs(key) == Math.abs(config.leftSoftKey)
				: key == config.leftSoftKey) {
			action = KeyInput.SOFT_LEFT;
		} else if (config.isMotorola() ? Math.abs(key) == Math
				.abs(config.rightSoftKey) : key == config.rightSoftKey) {
			action = KeyInput.SOFT_RIGHT;
		} else {
			// Motorola devices detect fire by key code, devices with key codes by the fire code,
			// others by the FIRE bit; KEY_NUM5 fires everywhere.
			boolean fire = config.isMotorola() ? Math.abs(key) == 20
					: config.hasKeyCodes ? key == config.keyFire
							: (rawState & GameCanvas.FIRE_PRESSED) != 0;

			// Keypad 5 counts as fire on every device type.
			if (fire || key == Canvas.KEY_NUM5) {
				action = ACTION_FIRE;
			} else {
				int direction = NO_ACTION;

				// Devices with key codes match them, others the GameCanvas state bits; keys 2,
				// 4, 6 and 8 work on both.
				if (config.hasKeyCodes) {
					if (key == config.keyLeft || key == Canvas.KEY_NUM4) {
						direction = ACTION_LEFT;
					} else if (key == config.keyRight
							|| key == Canvas.KEY_NUM6) {
						direction = ACTION_RIGHT;
					} else if (key == config.keyUp
							|| key == Canvas.KEY_NUM2) {
						direction = ACTION_UP;
					} else if (key == config.keyDown
							|| key == Canvas.KEY_NUM8) {
						direction = ACTION_DOWN;
					}
				} else {
					final int state = rawState;
					if ((state & GameCanvas.LEFT_PRESSED) != 0
							|| key == Canvas.KEY_NUM4) {
						direction = ACTION_LEFT;
					} else if ((state & GameCanvas.RIGHT_PRESSED) != 0
							|| key == Canvas.KEY_NUM6) {
						direction = ACTION_RIGHT;
					} else if ((state & GameCanvas.UP_PRESSED) != 0
							|| key == Canvas.KEY_NUM2) {
						direction = ACTION_UP;
					} else if ((state & GameCanvas.DOWN_PRESSED) != 0
							|| key == Canvas.KEY_NUM8) {
						direction = ACTION_DOWN;
					}
				}

				action = direction;
			}
		}

		// Keys that map to nothing leave lastAction unchanged, so an unrelated key cannot start
		// repeats.
		if (action != NO_ACTION) {
			hasAction = true;
			lastAction = action;
		}

	}

	/**
	 * Ends repeats, and also discards a press that no update has handled yet.
	 */
	public void processKeyReleased(int code, int keyStates) {
		resetPress();
		clearAction();
	}

	public final void clearAction() {
		action = NO_ACTION;
		hasAction = false;
	}
}
