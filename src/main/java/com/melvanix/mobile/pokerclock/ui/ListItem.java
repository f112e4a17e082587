package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;

/**
 * ListItem represents a row in a list.
 */
public class ListItem {

    /**
     * index is an optional index identifying this item.
     */
    public int index;

    /**
     * data is an optional value associated with this item.
     */
    public Object data;

    /**
     * font is used to render the text.
     */
    protected TextMetrics font;

    /**
     * label is the item text.
     */
    protected LabelSource label;

    /**
     * dotWidth is the width of a '.' character in this font.
     */
    protected int dotWidth;

    /**
     * Set only by ScrollList.setSelected; while true, draw fills the row and switches the text to
     * black.
     */
    boolean selected;

    public ListItem(LabelSource label, TextMetrics font, int index) {
        this.label = label;
        this.font = font;
        this.index = index;
        // Cached once at construction and used by subclasses as a one-character padding unit.
        this.dotWidth = font.charWidth('.');
    }

    public ListItem(String label, TextMetrics font, int index) {
        this(new StringLabel(label), font, index);
    }
    
    /**
     * index stays 0 when an item is keyed by data instead.
     */
    public ListItem(String label, TextMetrics font, Object data) {
        this(new StringLabel(label), font, 0);
        this.data = data;
    }

    public ListItem(LabelSource label, TextMetrics font, Object data) {
        this(label, font, 0);
        this.data = data;
    }

    public int getHeight() {
        return font.height;
    }

    public final LabelSource getLabel() {
        return label;
    }

    /**
     * Saves the caller's clip, narrows it to this row so long text is cut at the row edge, then
     * restores it.
     */
    public void draw(Graphics g, int x, int y, int width) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(x, y, width, getHeight());

        int textColor = 0xffffff;
        if (selected) {
            g.setColor(0xffcc00);
            g.fillRect(x, y, width, getHeight());
            textColor = 0;
        }

        g.setFont(font.font);
        g.setColor(textColor);
        g.drawString(label.getText(), x + width / 2, y, Graphics.TOP |
                Graphics.HCENTER);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void setLabel(String text) {
        label = new StringLabel(text);
    }

}
