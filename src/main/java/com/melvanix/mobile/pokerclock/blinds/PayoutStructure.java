package com.melvanix.mobile.pokerclock.blinds;

/**
 * Up to five payout percentages, index 0 for first place, plus the preset they came from.
 */
public final class PayoutStructure {
    /** The payout percentages. */
    public int[] payouts = new int[5];

    public int presetType;

    public PayoutStructure() {
    }

    /**
     * Returns the payout for the given place.
     *
     * @param place The place, 1-5.
     * @return The payout percentage.
     */
    public final int getPayout(int place) {
        // Place is not checked here; anything outside 1-5 throws ArrayIndexOutOfBoundsException.
        return payouts[place - 1];
    }

    /**
     * Sets the payout for the given place.
     *
     * @param place The place for which to set the payout.
     * @param payout The payout percentage to set.
     */
    public final void setPayout(int place, int payout) {
        // Only places 1-5 are accepted; the percentage itself is not checked.
        if (place < 1 || place > 5) {
            throw new RuntimeException("Place must be between 1 and 5 but was " + place);
        }
        payouts[place - 1] = payout;
    }

    /**
     * Returns the total % of awards.
     *
     * @return The total payout %. Should be 100 for a valid tournament.
     */
    public final int getTotal() {
        // Nothing enforces a total of 100; callers compare the result themselves.
        int total = 0;
        for (int i = 0; i < payouts.length; i++) {
            total += payouts[i];
        }
        return total;
    }

    /**
     * Returns a string representation of the payout structure.
     *
     * @return Payout structure string representation.
     */
    public final String toString() {
        // Always writes all five slots, e.g. "50/30/20/0/0".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            int payout = payouts[i];
            buffer.append(payout);
            if (i < 4) {
                buffer.append('/');
            }
        }
        return buffer.toString();
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayoutStructure that = (PayoutStructure) o;

        // The preset type counts toward equality, so identical percentages with different preset
        // types are not equal.
        if (presetType != that.presetType) return false;
        if (payouts.length != that.payouts.length) return false;
        for (int i = 0; i < payouts.length; i++) {
            if (payouts[i] != that.payouts[i]) return false;
        }

        return true;
    }

    public final int hashCode() {
        int result = presetType;
        for (int i = 0; i < payouts.length; i++) {
            result = 31 * payouts[i];
        }
        return result;
    }
}
