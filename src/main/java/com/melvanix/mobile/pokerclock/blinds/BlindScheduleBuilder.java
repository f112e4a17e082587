package com.melvanix.mobile.pokerclock.blinds;

import app.math.FixedMath;
import java.util.Vector;

/**
 * Turns a few tournament settings into a Vector of BlindLevel entries, with breaks inserted
 * between levels.
 */
public final class BlindScheduleBuilder {

    /**
     * Denominations in ascending order; every small blind after the first is rounded onto one of
     * these.
     */
    private static final int[] chipValues = {
            5, 10, 25, 50, 100, 500, 1000, 5000, 10000, 25000, 100000, 500000,
    };

    /**
     * Builds a blind schedule. The basic idea is that the variables are set
     * such that the SB should be small at the start, increase slowly from then
     * on, and reach its final value after the 2nd last level.
     *
     * @param handsPerLevel The number of hands played at each level.
     * @param startingChips The number of starting chips.
     * @param roundLengthMillis The number of milliseconds in each level.
     * @param blind1Start The size of the first non-zero small blind.
     * @param levelCount The number of levels.
     * @param breakEveryLevel Put a break every so many levels.
     * @param breakLengthMillis The length of breaks.
     */
    public static Vector buildSchedule(int handsPerLevel, int startingChips,
                                long roundLengthMillis, int blind1Start, int levelCount,
                                int breakEveryLevel, long breakLengthMillis) {
        int average_target = handsPerLevel * startingChips;
        int[] blinds = new int[levelCount];
        int lastSmallBlind;
        int i;
        // Grow the blinds geometrically from the first blind towards the target value.
        int xx = FixedMath.divide(FixedMath.divide(FixedMath.toFixed(average_target), FixedMath.toFixed(4)), FixedMath.toFixed(blind1Start));
        // Keeps the base of pow from being zero when the target is tiny compared to blind1Start; a
        // base of 1 makes every raw blind equal blind1Start.
        if (xx == FixedMath.toFixed(0)) xx = FixedMath.toFixed(1);
        // x is the per-level growth factor (ratio)^(1/levelCount); e.g. a ratio of 100 over 10
        // levels gives roughly 1.585.
        int x = FixedMath.pow(xx, FixedMath.divide(FixedMath.toFixed(1), FixedMath.toFixed(levelCount)));
        int accumulate = FixedMath.toFixed(blind1Start);
        for (i = 0; i < levelCount; i++) {
            // Raw blind i = blind1Start * x^i, e.g. 25 * 1.585^9 is about 1577; going through a
            // decimal string and a cast truncates the fraction.
            blinds[i] = (int) Double.parseDouble(FixedMath.toDecimalString(FixedMath.multiply(accumulate, FixedMath.pow(x, FixedMath.toFixed(i)))));
        }

        // Do some sanity checking and update the lastSmallBlind with latest figures
        lastSmallBlind = blinds[0];
        // The first step must be at least the smallest chip, 5.
        int lastIncrement = chipValues[0];
        int newSmallBlind;
        // Invariant after each pass: blinds[i] is at least blinds[i-1] plus the previous step, so
        // step sizes never shrink.
        for (i = 1; i < levelCount; i++) {
            newSmallBlind = blinds[i];
            // Check minimum step size.
            int minimumAbsoluteStepSize = lastSmallBlind + lastIncrement;
            // Check chips.
            int chipIndex = 0;
            // Finds the largest denomination that is not above the raw blind; a raw blind below 10
            // leaves chipIndex at 0. It stops at the second largest, so a higher chip always
            // exists.
            while (chipIndex < chipValues.length - 2 && chipValues[chipIndex + 1] <= newSmallBlind) {
                chipIndex++;
            }
            // chipIndex is an index to the chip denomination that the new small blind is larger than.
            int lowerChipIndex = chipIndex;
            if (chipIndex > 0) lowerChipIndex = chipIndex-1;
            // Rounds the raw blind down to a multiple of chipValues[chipIndex]; e.g. 1577 with
            // chip 1000 gives 1000, so higherChip is 5000 and higherHigherChip is 2000.
            int lowerChip = (chipValues[chipIndex] * (newSmallBlind/chipValues[chipIndex]));
            int higherChip = chipValues[chipIndex+1];
            int higherHigherChip = lowerChip + chipValues[chipIndex]; 
            // The rounding tolerance is one denomination below chipIndex; in the 1577 example that
            // is 500, so 5000 is too far and 2000, 423 away, is chosen next.
            if (((lowerChip < newSmallBlind) && (higherChip - newSmallBlind < chipValues[lowerChipIndex]) && higherChip >= minimumAbsoluteStepSize)) {
                // If the new small blind is larger than the previous and it is less than one lower chip value larger, then the new
                // small blind is set to the higher chip value, if it respects minimum step size
                newSmallBlind = higherChip;                       
            } else if (higherHigherChip - newSmallBlind < chipValues[lowerChipIndex] && higherHigherChip >= minimumAbsoluteStepSize) {
                // The new small blind is set to the double higher value because the higher chip value does not respect minimum step size 
                // and the double higher chip value is still less than one chip value away from target.
                newSmallBlind = higherHigherChip;
            } else if (lowerChip >= minimumAbsoluteStepSize) {
                newSmallBlind = lowerChip;
            } else {
                // The new small blind is higher or equal to the scaled value, but does not respect minimum step size and is not 
                // close to a chip value.
                // We have to round this up until it again follows the recommendation for minimum change
                int newBB = lowerChip;
                // Always ends, because every denomination is positive.
                while (newBB < minimumAbsoluteStepSize) {
                    newBB = newBB + chipValues[lowerChipIndex];
                }
                // newBB is the smallest step of chipValues[lowerChipIndex] above lowerChip that respects minimum change 
                newSmallBlind = newBB;                                    
            }
            blinds[i] = newSmallBlind;

            // Find the new lastIncrement
            if (lastSmallBlind == 0) {
                // After a zero blind the step resets to the smallest chip instead of being
                // measured from zero.
                lastIncrement = 5;
            } else {
                lastIncrement = blinds[i] - lastSmallBlind;
            }                
            lastSmallBlind = blinds[i];
        }

        // Having calculated all blinds, let's create a vector with level entries
        Vector levels = new Vector();
        // i now counts levels since the last break.
        i = 0;
        for (int level = 0; level < levelCount; level++) {
            int blindValue = blinds[level];
            // Let's create a level for this pass in the loop.
            levels.addElement(new BlindLevel(roundLengthMillis, blindValue));

            // Test if it's time for a break.
            if (++i == breakEveryLevel && level != levelCount - 1) {
                levels.addElement(new BlindLevel(breakLengthMillis, true));
                i = 0;
            }
        }
        return levels;
    }
}
