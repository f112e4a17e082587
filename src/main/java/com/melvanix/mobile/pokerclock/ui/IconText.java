/*
 * Draws an image with a text centered over it, both centered on x. When selected it swaps in
 * selectedImage and draws the text in black instead of white. The text is placed vertically to
 * center it on the selected image's height.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IconText {

    public boolean selected = false;
    public Image selectedImage;
    public int id;
    private String text;
    private Image image;
    private TextMetrics font;
    private int textOffsetY;

    public IconText(Image selectedImage, Image image, TextMetrics font, String text, int id) {
        this.selectedImage = selectedImage;
        this.image = image;
        this.font = font;
        this.text = text;
        this.id = id;
        // The offset comes from selectedImage only, but is used for both images. With an image 30
        // tall and a font 16 tall, the text starts 7 pixels down.
        this.textOffsetY = (selectedImage.getHeight() - font.height) / 2;
    }

    public final void draw(Graphics g, int x, int y) {
        Image icon = image;
        int textColor = 0xffffff;

        if (selected) {
            icon = selectedImage;
            textColor = 0;
        }

        g.drawImage(icon, x, y, Graphics.TOP | Graphics.HCENTER);

        g.setColor(textColor);
        g.setFont(font.font);
        g.drawString(text, x, y + textOffsetY, Graphics.TOP | Graphics.HCENTER);
    }

}
