package com.melvanix.mobile.pokerclock.blinds;

public final class PayoutPresets {
    /**
     * Returns a preset payout structure.
     *
     * @param type The preset type, 0-3.
     * @param players The number of players.
     * @return The payout structure.
     */
    public static PayoutStructure createPreset(int type, int players) {
        PayoutStructure structure;
        // presetType is set again at the end for every case, so it always equals type.
        switch (type) {
            case 0:
                structure = createWinnerTakeAll();
                break;

            case 1:
                structure = createTwoPlaces();
                break;

            case 2:
                structure = createThreePlaces();
                break;

            case 3:
                structure = new PayoutStructure();
                structure.setPayout(1, 40);
                structure.setPayout(2, 30);
                structure.setPayout(3, 15);
                structure.setPayout(4, 10);
                structure.setPayout(5, 5);
                structure.presetType = 3;
                break;

            default:
                throw new RuntimeException("Illegal preset type (" + type + ")");
        }
        structure.presetType = type;
        // Trims the preset to the number of players before returning it.
        redistributeOverflow(structure, players);
        return structure;
    }

    /**
     * Redistributes the overflow payouts from the found payout structure.
     *
     * @param structure The payout structure to adjust.
     * @param players The number of players.
     */
    private static void redistributeOverflow(PayoutStructure structure, int players) {
        int numPayouts = 0;
        for (int i = 0; i < 5; i++) {
            if (structure.getPayout(i + 1) > 0) {
                numPayouts++;
            }
        }

        // Check if some payouts need to be removed.
        if (players < 5 && numPayouts > players) {
            // Shared across all dropped places, so round-robin hand-outs continue where the
            // previous place stopped.
            int place = 1;
            // Example: 40/30/15/10/5 for 3 players becomes 45/35/20/0/0; every preset share is a
            // multiple of 5, so the total stays 100.
            for (int i = 5; i > players; i--) {
                int payout = structure.getPayout(i);
                if (payout > 0) {
                    // Hands out the dropped share in 5-point pieces, cycling through places 1 to
                    // players.
                    int payoutIncrement = 5;
                    int howMuchLeft = payout;
                    while (howMuchLeft > 0) {
                        structure.setPayout(place, structure.getPayout(place) + payoutIncrement);
                        howMuchLeft -= payoutIncrement;
                        place++;
                        if (place > players) {
                            place = 1;
                        }
                    }
                    structure.setPayout(i, 0);
                }
            }
        }
    }

    /**
     * Retuns a WTA preset.
     *
     */
    private static PayoutStructure createWinnerTakeAll() {
        PayoutStructure structure;
        structure = new PayoutStructure();
        structure.setPayout(1, 100);
        return structure;
    }

    /**
     * Returns a 70/30 preset.
     *
     */
    private static PayoutStructure createTwoPlaces() {
        PayoutStructure structure;
        structure = new PayoutStructure();
        structure.setPayout(1, 70);
        structure.setPayout(2, 30);
        structure.presetType = 1;
        return structure;
    }

    /**
     * Returns a 50/30/20 preset.
     *
     */
    private static PayoutStructure createThreePlaces() {
        PayoutStructure structure;
        structure = new PayoutStructure();
        structure.setPayout(1, 50);
        structure.setPayout(2, 30);
        structure.setPayout(3, 20);
        structure.presetType = 2;
        return structure;
    }

    /**
     * Returns a payout structure for the given number of players. The payout
     * structure will only have at the most as many payouts listed as there are
     * players in the tournament.
     *
     * @param players The number of players.
     * @return The payout structure.
     */
    public static PayoutStructure forPlayerCount(int players) {
        PayoutStructure structure;

        // No overflow redistribution happens here; the number of paid places comes from the player
        // count alone.
        switch (players) {
            case 2:
            case 3:
                structure = createWinnerTakeAll();
                break;

            case 4:
            case 5:
                structure = createTwoPlaces();
                break;

            case 6:
            case 7:
            case 8:
            case 9:
                structure = createThreePlaces();
                break;

            case 10:
            case 11:
            case 12:
                structure = new PayoutStructure();
                structure.setPayout(1, 40);
                structure.setPayout(2, 30);
                structure.setPayout(3, 20);
                structure.setPayout(4, 10);
                structure.presetType = 2;
                break;

            // Counts of 13 and above, and any count not listed, get five paid places.
            default:
                structure = new PayoutStructure();
                structure.setPayout(1, 50);
                structure.setPayout(2, 20);
                structure.setPayout(3, 15);
                structure.setPayout(4, 10);
                structure.setPayout(5, 5);
                structure.presetType = 2;
                break;
        }

        return structure;
    }
}
