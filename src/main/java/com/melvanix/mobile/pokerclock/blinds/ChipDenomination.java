package com.melvanix.mobile.pokerclock.blinds;

/**
 * One entry of chips for money: the buy-in, the re-buy or the add-on of a tournament.
 */
public final class ChipDenomination {
    /** How many of this kind a player may take. */
    public int allowed;

    /** The money paid for one. */
    public int money;

    /** The chips given for one. */
    public int chips;

    /** 0 buy-in, 1 re-buy, 2 add-on. */
    public int kind;

    /** The last level, 1-based with breaks counted, at which one may be taken. */
    public int lastLevel;

    public ChipDenomination(int allowed, int money, int chips, int kind) {
        this.allowed = allowed;
        this.money = money;
        this.chips = chips;
        this.kind = kind;
    }

    /**
     * Re-buys are counted in rebuys, everything else in addOns.
     */
    private int taken(Player player) {
        return kind == 1 ? player.rebuys : player.addOns;
    }

    public final boolean allows(Player player, int level) {
        return taken(player) < allowed && level <= lastLevel;
    }

    public final void take(Player player, int level) {
        if (kind == 1) {
            player.rebuys++;
        } else {
            player.addOns++;
        }
    }

    public final boolean equals(Object o) {
        if (!(o instanceof ChipDenomination)) return false;
        ChipDenomination that = (ChipDenomination) o;
        return allowed == that.allowed && money == that.money && chips == that.chips
                && kind == that.kind && lastLevel == that.lastLevel;
    }

    public final int hashCode() {
        int result = allowed;
        result = 31 * result + money;
        result = 31 * result + chips;
        result = 31 * result + kind;
        result = 31 * result + lastLevel;
        return result;
    }
}
