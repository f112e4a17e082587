/*
 * A list row that draws several strings at fixed horizontal positions, like table columns. The
 * selection fill and colors match ListItem.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;

public final class MultiLabelItem extends ListItem {

    private String[] labels;
    private int[] xPositions;

    public MultiLabelItem(String[] labels, int[] xPositions, TextMetrics font) {
        // The inherited label is empty and unused here. It only supplies the font, and through it
        // the row height.
        super("", font, 0);
        this.labels = labels;
        this.xPositions = xPositions;
    }

    public final void draw(Graphics g, int x, int y, int width) {
        int textColor = 0xffffff;

        if (selected) {
            g.setColor(0xffcc00);
            g.fillRect(x, y, width, getHeight());
            textColor = 0;
        }

        g.setFont(font.font);
        g.setColor(textColor);

        for (int i = 0; i < labels.length; i++) {
            // Each position is absolute and overwrites the x argument, so the columns ignore where
            // the list places the row. xPositions needs at least as many entries as labels.
            x = xPositions[i];
            g.drawString(labels[i], x, y, Graphics.LEFT | Graphics.TOP);
        }
    }
    
}
