/*
 * Checked exception for the blinds code, built from a message string or another exception.
 */
package com.melvanix.mobile.pokerclock.blinds;

public final class PokerClockException extends Exception {
    /**
     * Keeps only e's message, not e as cause, so e's stack trace is lost.
     */
    public PokerClockException(Exception e) {
        super(e.getMessage());
    }

    public PokerClockException(String s) {
        super(s);
    }
}
