/*
 * Draws a labelled option chooser in a row: a title, then a box showing the current option, then a
 * subtitle. The option text and sizes live in PickerState. setFocused controls whether the box is
 * yellow and shows arrows, moveCursor steps the index with wrap-around, and getValue returns the
 * raw value of the current option rather than its text.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ValuePicker {

    public PickerState picker;
    public boolean focused;
    private TextLabel title;
    private TextLabel subtitle;
    private int dotWidth;
    private int leftPadding;

    public ValuePicker(String title, String subtitle, int leftPadding,
            LabelSource[] options, int contentWidth, TextMetrics font, TextMetrics titleFont, Image leftArrow, Image rightArrow) {
        this.title = new TextLabel(title, titleFont, 0xffffff);
        this.subtitle = new TextLabel(subtitle, titleFont, 0xffffff);
        this.leftPadding = leftPadding;
        picker = new PickerState(options, contentWidth, font, leftArrow,
                rightArrow);
        // The gap unit comes from the option font, not the title font.
        dotWidth = font.charWidth('.');
    }

    public ValuePicker(String title, int leftPadding,
            LabelSource[] options, int contentWidth, TextMetrics font, TextMetrics titleFont, Image leftArrow, Image rightArrow) {
        // An empty subtitle keeps draw unchanged; it still adds the subtitle's offset and draws
        // the empty text.
        this(title, "", leftPadding, options, contentWidth, font, titleFont, leftArrow, rightArrow);
    }


    /**
     * Both flags are kept in step because draw reads picker.focused.
     */
    public final void setFocused(boolean focused) {
        this.focused = focused;
        picker.focused = focused;
    }

    public final void draw(Graphics g, int x, int y) {
        title.draw(g, x, y);

        x += leftPadding;
        // The title is drawn at the original x, so leftPadding, not the title's width, decides
        // where the picker begins.
        x += dotWidth;

        // Draw the picker; the arrows are only shown while it is focused.
        boolean pickerFocused = picker.focused;
        if (pickerFocused) {
            g.drawImage(picker.leftArrow, x, y + picker.height / 2,
                    Graphics.LEFT | Graphics.VCENTER);
        }
        // The box always starts after the arrow slot, even with the arrows hidden, so it does not
        // shift when focus changes.
        int boxX = x + (picker.arrowWidth + picker.dotWidth);
        int textColor = 0xffffff;
        int borderColor = 0x777777;
        if (pickerFocused) {
            borderColor = 0xffcc00;
            textColor = 0;
        }
        g.setColor(borderColor);
        // drawRect covers width + 1 pixels, so a border starting at boxX - 1 frames the box on
        // both sides, and the fill below is inset to sit inside it.
        g.drawRect(boxX - 1, y - 1, picker.width, picker.height);
        if (pickerFocused) {
            g.setColor(0xffcc00);
            g.fillRect(boxX, y, picker.width - 1, picker.height - 1);
        }
        g.setColor(textColor);
        g.setFont(picker.font.font);
        // The option text is centered in the box, with its top at y.
        g.drawString(picker.options[picker.index].getText(),
                boxX + picker.width / 2, y, Graphics.TOP | Graphics.HCENTER);
        if (pickerFocused) {
            // The right arrow sits one dot past the box, plus one pixel for the border.
            int rightX = boxX + (picker.width + picker.dotWidth + 1);
            g.drawImage(picker.rightArrow, rightX, y + picker.height / 2,
                    Graphics.LEFT | Graphics.VCENTER);
        }

        // Moves past the whole picker, arrows included. With an arrow width of 8, a dot of 3 and a
        // box width of 46, that is 8 + 3 + 46 + 3 + 8 = 68, plus one more dot before the subtitle.
        x += picker.arrowWidth + picker.dotWidth + picker.width
                + picker.dotWidth + picker.arrowWidth;
        x += dotWidth;
        subtitle.draw(g, x, y);
    }

    public final void moveCursor(int keyCode) {
        switch (keyCode) {
            // Code 2 steps back, going from index 0 to the last option. Code 3 steps forward, so
            // with 5 options index 4 goes to 0. Other codes are ignored.
            case 2:
                picker.index--;
                if (picker.index < 0) {
                    picker.index = picker.options.length - 1;
                }
                break;
            case 3:
                picker.index++;
                picker.index %= picker.options.length;
                break;
        }
    }

    public final Object getValue() {
        return picker.options[picker.index].value;
    }

    /**
     * The value is not checked, so it must be a valid index into options, because draw and
     * getValue use it directly.
     */
    public final void setIndex(int value) {
        picker.index = value;
    }
}
