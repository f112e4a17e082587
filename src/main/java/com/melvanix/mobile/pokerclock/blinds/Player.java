package com.melvanix.mobile.pokerclock.blinds;

/**
 * A player holds counts of the secondary and tertiary chips; the tournament supplies the value of
 * each denomination.
 */
public final class Player {
    /** Secondary chip count */
    public int secondCount;

    /** Tertiary chip count */
    public int thirdCount;

    /** Player name */
    public String name;

    public Player(String name) {
        this.name = name;
    }

    /**
     * Calculates a primitive score of this player.
     *
     */
    public final int computeScore(Tournament tournament) {
        return tournament.primaryChips.money
                + secondCount * tournament.secondaryChips.money
                + thirdCount * tournament.tertiaryChips.money;
    }
}
