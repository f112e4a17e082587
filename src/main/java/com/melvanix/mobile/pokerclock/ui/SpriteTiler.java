package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.help.HelpNode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds a sprite, frame, layer and visibility for a HelpNode owner. tileSprite does the actual
 * filling.
 */
public final class SpriteTiler {

    public HelpNode owner;
    public Vector items;
    public Sprite sprite;
    public int frameIndex;
    public int layerIndex;
    public int phase;
    public int tileCount = 3;
    public boolean visible;

    public SpriteTiler(HelpNode owner, Sprite sprite, int layerIndex) {
        this.owner = owner;
        this.sprite = sprite;
        this.layerIndex = layerIndex;
        frameIndex = 0;

        items = new Vector();
        visible = false;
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
