/*
 * Shows a help page from a HelpHolder as word-wrapped, vertically scrollable text, with the page
 * header drawn between two arrow images in the title band. The constructor measures the font and
 * screen, then reflow splits the page body on newlines, wraps each piece to the inner width and
 * keeps the trimmed lines with scrollTop back at 0. Key codes 2 and 3 turn to the previous or next
 * page and reflow again. Codes 0 and 1, and command ids 0 and 1, move scrollTop within bounds, and
 * codes 4 and 5 pop this screen.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.TextLine;

public final class HelpScreen extends MenuScreen {
    private HelpHolder holder;
    private TextMetrics font;
    private int width;
    /**
     * Width of one '.' in the body font; it is the left inset for text and is subtracted twice
     * from the wrap width.
     */
    private int margin;
    private int lineHeight;
    private Image leftArrow = null;
    private Image rightArrow = null;
    private String[] lines;
    private int scrollTop;
    /**
     * Number of whole lines that fit the content height; it stays 0 when the font height is 0,
     * which avoids a division by zero and lets scrollDown reach the last line.
     */
    private int visibleLines;

    public HelpScreen(ClockCanvas clock, HelpHolder help) {
        super(clock);
        holder = help;
        font = clock.resources.getBodyTextFont();
        width = clock.getWidth();
        margin = font.charWidth('.');
        lineHeight = font.height;
        if (lineHeight != 0) {
            visibleLines = getContentHeight()/lineHeight;
        }

        leftArrow = clock.resources.images[12];
        rightArrow = clock.resources.images[13];

        setTitle(clock.resources.labels.getValue("softkey.back"));
        // Runs last because wrapping needs font, width and margin to be set.
        reflow();
    }

    public boolean handleCommand(int id) {
        if (id == 1) {
            scrollDown();
            return true;
        }
        else if (id == 0) {
            scrollUp();
            return true;
        }
        return false;
    }

    /**
     * Returns true for every key code, so no key reaches other handlers.
     */
    protected boolean handleKey2(int keyCode) {
        if (keyCode == 3) {
            HelpHolder next = holder;
            next.page.setNextPage(holder);
            reflow();
        }
        else if (keyCode == 2) {
            HelpHolder next = holder;
            next.page.setPreviousPage(holder);
            reflow();
        }
        else if (keyCode == 5 || keyCode == 4) {
            app.popScreens(true, 1);
        }
        else if (keyCode == 1) {
            scrollDown();
        }
        else if (keyCode == 0) {
            scrollUp();
        }
        return true;
    }

    private void scrollUp() {
        scrollTop--;
        if (scrollTop < 0) {
            scrollTop = 0;
        }
    }

    private void scrollDown() {
        scrollTop++;
        int maxScroll = lines.length - visibleLines;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollTop = Math.min(maxScroll, scrollTop);
    }

    private void reflow() {
        setTitle2(holder.page.getHeader());
        String text = holder.page.getBody();
        // A 176 pixel screen with a 4 pixel dot wraps text to 168 pixels.
        int w = width - (2 * margin);
        String[] hardLines = TextLine.split(text, '\n');
        Vector allLines = new Vector();
        for (int i = 0; i < hardLines.length; i++) {
            String[] softLines = TextLine.wrap(hardLines[i], font, w);
            for (int j = 0; j < softLines.length; j++) {
                // Trimming strips whitespace at the ends of each wrapped piece, so every line
                // starts flush at the margin.
                allLines.addElement(softLines[j].toString().trim());
            }
        }

        String[] textLines = new String[allLines.size()];
        for (int i = 0; i < textLines.length; i++) {
            textLines[i] = (String) allLines.elementAt(i);
        }
        lines = textLines;
        // A new or reflowed page always opens at its first line.
        scrollTop = 0;
    }

    public void paintContent(Graphics g, int y, int height) {
        g.setColor(0x00ffffff);
        g.setFont(font.font);
        // Lines above scrollTop are skipped, and each following line is drawn lineHeight pixels
        // lower.
        for (int i = scrollTop; i < lines.length; i++) {
            g.drawString(lines[i], margin, y, Graphics.TOP | Graphics.LEFT);
            y += lineHeight;
        }
    }

    public void paintTitle(Graphics g, int y, int height) {
        // Arrows are centred in a band getTitleHeight pixels tall; a 20 pixel band and a 10 pixel
        // arrow give an offset of 5.
        int centerY = (getTitleHeight()/2) - (leftArrow.getHeight()/2);
        g.drawImage(leftArrow, 1, y + centerY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(rightArrow, width - rightArrow.getWidth() - 1, y + centerY,
                Graphics.TOP | Graphics.LEFT);
        
        g.setColor(0x00ffcc00);
        g.setFont(textFont.font);
        // The header is centred on the screen width and vertically within the title band.
        g.drawString(title2, app.getWidth()/2,
                y + (getTitleHeight() - textFont.height)/2,
                Graphics.TOP | Graphics.HCENTER);
    }
}
