package com.melvanix.mobile.pokerclock.text;

import com.melvanix.mobile.pokerclock.support.DeviceProfile;

import javax.microedition.lcdui.Font;

/**
 * A class which incorporates relevant devicespecific text metrics data.
 */
public final class TextMetrics {

    /** 
     * The actual font (to use to get relevant string
     *  and character widths).
     */
    public  Font font;

    /** The relevant height for the current font.  */
    public int   height = 1;

    /**
     * Public constructor.
     * @param fontOfInterest The font accessible with this TextMetrics
     *                       object.
     * @param listIndex      Index of the device supplied height.
     * @param devProfile     The device profile supplying the heights.
     */
    public TextMetrics(final Font fontOfInterest, final int listIndex,
                       final DeviceProfile devProfile) {
        // listIndex must be a valid index into fontHeights, or the lookup below throws.
        this.font   = fontOfInterest;

        /*
         * See if the device supplied values....
         */
        this.height = devProfile.fontHeights[listIndex];

        /* No...  Use MIDP's calculated value.    */
        if (this.height == -1) {
            // Only -1 falls back to the font. Any other device height, zero included, is used as
            // the height.
            this.height = fontOfInterest.getHeight();
        }
    }

    /**
     * Return the relevant width for 1 particular character.
     * @param theChar The character of interest
     * @return The width of the character given the chosen font
     */
    public int charWidth(final char theChar) {
        // Widths always come from the font; only the height can come from the device profile.
        return font.charWidth(theChar);
    }

    /**
     ** Return the relevant total width for a given string.
     * @param theString The string to evaluate
     * @return The width of the string given the chosen font
     */
    public int stringWidth(final String theString) {
        return font.stringWidth(theString);
    }
}
