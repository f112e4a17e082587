/*
 * Holds what ValuePicker needs to draw and step a picker: the options, the current index, the
 * arrow images, focus and the derived sizes.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Image;

public final class PickerState {

    public LabelSource[] options;
    int index = 0;
    TextMetrics font;

    int width;
    Image leftArrow;
    Image rightArrow;
    int arrowWidth;
    int dotWidth;
    public int height;
    boolean focused;

    public PickerState(LabelSource[] options, int contentWidth,
            TextMetrics font, Image leftArrow, Image rightArrow) {
        this.options = options;
        this.font = font;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;

        height = font.height;
        // Only the left arrow's width is kept, and ValuePicker uses it for the gap on both sides.
        arrowWidth = leftArrow.getWidth();
        dotWidth = font.charWidth('.');
        width = contentWidth;
        // The box width is the content width plus one dot each side: 40 + 2 * 3 = 46.
        width += 2 * dotWidth;
    }

}
