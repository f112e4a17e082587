/*
 * Draws a check-box icon and its label on one line, choosing one of four images from the checked
 * and highlighted flags. toggle flips checked, and callers set highlighted directly. Neither flag
 * changes until the next draw.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CheckBox {

    public boolean checked;
    public boolean highlighted;
    public TextMetrics font;
    private String text;
    private Image normalImage;
    private Image focusedImage;
    private Image activeImage;
    private Image inactiveImage;
    private int leftMargin;

    public CheckBox(String text, TextMetrics font, int leftMargin, Image normalImage, Image focusedImage, Image activeImage, Image inactiveImage) {
        this.text = text;
        this.font = font;
        this.normalImage = normalImage;
        this.focusedImage = focusedImage;
        this.activeImage = activeImage;
        this.inactiveImage = inactiveImage;
        this.leftMargin = leftMargin;
    }

    public final void toggle() {
        checked = !checked;
    }

    public final int getWidth() {
        // The width counts only the margin and icon, not the label text, and uses activeImage's
        // width whichever image is drawn.
        return leftMargin + activeImage.getWidth();
    }

    public final void draw(Graphics g, int x, int y) {
        Image icon = null;
        
        g.setFont(font.font);

        // Highlighted draws activeImage if checked and normalImage if not. Otherwise it draws
        // inactiveImage if checked and focusedImage if not.
        if (highlighted) {
            if (checked) {
                icon = activeImage;
            } else {
                icon = normalImage;
            }
        } else {
            if (checked) {
                icon = inactiveImage;
            } else {
                icon = focusedImage;
            }
        }

        // Centers the icon on the text line. With a font height of 16 and an icon height of 10, it
        // lands at y + 8 - 5 = y + 3.
        g.drawImage(icon, x, y + font.height / 2 - icon.getHeight() / 2,
                Graphics.LEFT | Graphics.TOP);

        // Leave a gap proportional to the icon width before the text.
        x += activeImage.getWidth() * 30 / 23;

        // The label is always white, with its top at y, whatever the state.
        g.setColor(0xffffff);
        g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
    }
}
