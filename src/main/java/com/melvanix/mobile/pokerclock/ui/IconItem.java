/*
 * A list row that grows to two lines when selected. Selected, it fills a yellow background over
 * both lines, draws the left icon and label in black, puts the right icon a dot inside the right
 * edge, and centers the subtitle below in subFont. Unselected, it draws only the label, in white,
 * one dot in from x. getHeight reports the current height, which ScrollList.layout sums when
 * counting visible items.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * IconItem is a list item which draws its label and, when selected, icons
 * beside it and a subtitle below it.
 */
public final class IconItem extends ListItem {

    private Image leftIcon;
    private Image rightIcon;
    private LabelSource subLabel;
    private int leftIconWidth;
    private TextMetrics subFont;

    public IconItem(String label, LabelSource subLabel,
            TextMetrics font, TextMetrics subFont, Image leftIcon,
            Image rightIcon, int index) {
        super(label, font, index);
        this.subLabel = subLabel;
        this.subFont = subFont;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        // The left icon's width is cached so the selected label can start just past the icon.
        this.leftIconWidth = leftIcon.getWidth();
    }

    public IconItem(String label, String subLabel,
            TextMetrics font, TextMetrics subFont, Image leftIcon,
            Image rightIcon, int index) {
        // A plain string subtitle is wrapped in a StringLabel so both constructors store a
        // LabelSource.
        this(label, new StringLabel(subLabel), font, subFont, leftIcon,
                rightIcon, index);
    }

    public final int getHeight() {
        if (selected) {
            // Doubling the height makes room for the subtitle line under the label. With a font
            // height of 14, a selected row is 28 tall.
            return 2* font.height;
        }

        return font.height;
    }

    public final void draw(Graphics g, int x, int y, int width) {
        int textColor = 0xffffff;
        if (selected) {
            g.setColor(0xffcc00);
            // The fill uses getHeight, so it covers the subtitle line as well.
            g.fillRect(x, y, width, getHeight());
            textColor = 0x000000;
        }

        g.setFont(font.font);
        g.setColor(textColor);

        if (selected) {
            // Draw the left icon and text.
            g.drawImage(leftIcon, x, y + font.height / 2, Graphics.LEFT | Graphics.VCENTER);
            // The label starts after the left icon plus a one-dot gap, with its top at y.
            g.drawString(label.getText(), x + leftIconWidth + dotWidth, y, Graphics.LEFT | Graphics.TOP);

            // Draw the right icon.
            g.drawImage(rightIcon, x + width - dotWidth, y + font.height / 2,
                    Graphics.RIGHT | Graphics.VCENTER);

            // Draw the subtitle.
            y += font.height;

            // The subtitle font stays set on the Graphics after draw returns.
            g.setFont(subFont.font);
            // The subtitle is centered across the full row width on the second line.
            g.drawString(subLabel.getText(), x + width / 2, y,
                    Graphics.TOP | Graphics.HCENTER);
        } else {
            // Draw the main text.
            g.drawString(label.getText(), x + dotWidth, y, Graphics.LEFT | Graphics.TOP);
        }
    }

}
