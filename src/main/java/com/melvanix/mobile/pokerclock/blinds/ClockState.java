package com.melvanix.mobile.pokerclock.blinds;

/**
 * Mutable clock bookkeeping with public fields.
 */
public final class ClockState {
    public static final int RUNNING = 1;

    public static final int PAUSED = 2;

    /** Current state */
    public int state = 0;

    /** The last timestamp the clock was ticked. */
    public long lastTickTime = -1;

    /** The amount of time the tournament has been running. */
    public long elapsed = 0;

    /** The time the last running tick added. */
    public long tickDelta;

    public ClockState() {
        state = 0;
    }

    public final boolean isRunning() {
        return state == RUNNING;
    }

    public final boolean isPaused() {
        return state == PAUSED;
    }
}
