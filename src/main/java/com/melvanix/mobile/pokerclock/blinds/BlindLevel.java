package com.melvanix.mobile.pokerclock.blinds;

/**
 * One schedule entry, either a small blind or a break; the big blind is shown elsewhere as twice
 * the small blind.
 */
public final class BlindLevel {
    /** The duration of the level in milliseconds. */
    public long durationMillis;

    /** Indicates if this level is a break (<code>true</code>) or a regular
     * blind level (<code>false</code>). */
    public boolean isBreak;

    /** Time elapsed during this level. */
    long elapsedMillis;

    /** The amount of chips in the small blind. */
    public int smallBlind;

    /**
     * Package-private, so only code in this package creates levels.
     */
    BlindLevel(long duration, boolean isBreak) {
        durationMillis = duration;
        this.isBreak = isBreak;
    }

    BlindLevel(long duration, int sb) {
        this(duration, false);
        smallBlind = sb;
    }

    /**
     * Returns the duration of this level as an integer number of minutes.
     *
     */
    public final int getMinutes() {
        long seconds;
        // Truncates, e.g. 90500 ms gives 90 seconds and then 1 minute.
        seconds = durationMillis / 1000;

        return (int) seconds / 60;
    }

    /**
     * Increases the amount of time elapsed during this blind level.
     *
     * @param deltaMillis Time elapsed.
     * @return <code>true</code> if the level's time has run out, <code>false</code> otherwise.
     */
    public final boolean addElapsed(long deltaMillis) {
        this.elapsedMillis += deltaMillis;
        // Strictly greater, so elapsed time exactly equal to the duration does not end the level
        // yet.
        return (this.elapsedMillis > this.durationMillis);
    }

    /**
     * Returns the amount of time remaining in this blind level.
     *
     */
    public final long getRemainingMillis() {
        // Negative once the level has overrun.
        return durationMillis - elapsedMillis;
    }
}
