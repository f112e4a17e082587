package com.melvanix.mobile.pokerclock.blinds;

/**
 * A player holds counts of the re-buys and add-ons taken; the tournament supplies the value of
 * each denomination.
 */
public final class Player {
    /** Re-buys taken */
    public int rebuys;

    /** Add-ons taken */
    public int addOns;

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
                + rebuys * tournament.secondaryChips.money
                + addOns * tournament.tertiaryChips.money;
    }
}
