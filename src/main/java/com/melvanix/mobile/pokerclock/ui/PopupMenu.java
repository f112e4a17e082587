package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.screens.MenuScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The pop-up menu of a MenuScreen: its items stacked upward from bottom over a background
 * filled with the sprite. highlighted is the position of the highlighted item. tileSprite does
 * the actual filling.
 */
public final class PopupMenu {

    public MenuScreen owner;
    public Vector items;
    public Sprite sprite;
    public int frameIndex;
    public int bottom;
    public int highlighted;
    public int tileCount = 3;
    public boolean visible;

    public PopupMenu(MenuScreen owner, Sprite sprite, int bottom) {
        this.owner = owner;
        this.sprite = sprite;
        this.bottom = bottom;
        frameIndex = 0;

        items = new Vector();
        visible = false;
    }

    public final void addItem(TextLine item) {
        items.addElement(item);
    }

    /**
     * Opens the menu with its first item highlighted, but only when it has items; closes it when
     * open.
     */
    public final void toggle() {
        if (visible) {
            visible = false;
        } else if (items.size() > 0) {
            visible = true;
            highlight(0);
        }
    }

    private void highlight(int position) {
        ((TextLine) items.elementAt(highlighted)).active = false;
        highlighted = position;
        ((TextLine) items.elementAt(highlighted)).active = true;
    }

    /**
     * While open the menu takes every key: up and down move the highlight, wrapping; fire or the
     * left soft key choose the highlighted item, and the right soft key cancels.
     */
    public final boolean handleEvent(int key) {
        switch (key) {
            case 0:
                highlight((highlighted + items.size() - 1) % items.size());
                break;
            case 1:
                highlight((highlighted + 1) % items.size());
                break;
            case 4:
            case 5:
                owner.selectItem(((TextLine) items.elementAt(highlighted)).index);
                break;
            case 6:
                owner.reset();
                break;
        }
        return true;
    }

    public final void paint(Graphics g) {
        if (!visible) {
            return;
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < items.size(); i++) {
            TextLine item = (TextLine) items.elementAt(i);
            width = Math.max(width, item.label.getTextWidth() + 4 * item.dotWidth);
            height += item.getLineHeight();
        }
        int y = bottom - height;
        tileSprite(sprite, frameIndex, 0, y, width, height, g);
        for (int i = 0; i < items.size(); i++) {
            TextLine item = (TextLine) items.elementAt(i);
            int lineHeight = item.getLineHeight();
            if (item.active) {
                g.setColor(0xFFCC00);
                g.fillRect(0, y, width, lineHeight);
                item.label.drawInColor(g, 2 * item.dotWidth, y + item.dotWidth / 2, 0x000000);
            } else {
                item.label.draw(g, 2 * item.dotWidth, y + item.dotWidth / 2);
            }
            y += lineHeight;
        }
    }

    /**
     * Repeats one frame across the rectangle, with clipping that cuts the tiles at the right and
     * bottom edges. The caller's clip is restored afterwards.
     */
    public static void tileSprite(Sprite sprite, int frameIndex, int x, int y,
            int width, int height, Graphics g) {
        // Changes the sprite's frame, and leaves its position at the last tile drawn.
        sprite.setFrame(frameIndex);

        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(x, y, width, height);

        int drawX = x;
        int drawY = y;

        int spriteWidth = sprite.getWidth();
        int spriteHeight = sprite.getHeight();

        int xCount = width / spriteWidth;
        int yCount = height / spriteHeight;

        // Rounds up for a partial tile: width 50 with a 16-pixel sprite needs 4 columns. A
        // zero-sized sprite makes the division throw.
        if ((width % spriteWidth) > 0) {
            xCount++;
        }
        if ((height % spriteHeight) > 0) {
            yCount++;
        }

        for (int i = 0; i < yCount; i++) {
            for (int j = 0; j < xCount; j++) {
                sprite.setPosition(drawX, drawY);
                sprite.paint(g);
                drawX += spriteWidth;
            }
            drawX = x;
            drawY += spriteHeight;
        }

        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

}
