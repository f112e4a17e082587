/*
 * Shows a closing message, wrapped to the screen width and centred line by line, and ends the
 * MIDlet when a key is pressed or once durationMillis has passed. update sums the gaps between
 * successive timestamps into elapsedMillis, so the countdown starts at the first update call
 * rather than at construction.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.TextLine;

public final class OutroScreen extends MenuScreen {
    private long durationMillis;
    private long elapsedMillis = 0;
    private long lastTick = 0;
    private TextMetrics font;
    private String[] lines;

    public OutroScreen(ClockCanvas clock, long duration) {
        super(clock);
        durationMillis = duration;
        GameResources res = clock.resources;
        PropertyLoader labels = res.labels;
        font = res.getBodyTextFont();
        String text = labels.getValue("outroscreen.text");
        lines = TextLine.wrap(text, font, clock.getWidth());
    }

    public boolean update(long now) {
        // The first call only records the timestamp, so its delta is 0.
        if (lastTick == 0) {
            lastTick = now;
        }
        elapsedMillis += (now - lastTick);
        lastTick = now;
        // With a 3000 ms duration, ticks every 1000 ms end the app on the fourth tick after the
        // first, when elapsed reaches 4000 and exceeds 3000.
        if (elapsedMillis > durationMillis) {
            // MIDlet implemented by clock instance
            app.clock.notifyDestroyed();
        }
        return false;
    }

    protected boolean handleKey2(int keyCode) {
        app.clock.notifyDestroyed();
        return false;
    }

    public void paintContent(Graphics g, int y, int height) {
        g.setColor(0x00ffffff);
        g.setFont(font.font);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i],
                    app.getWidth()/2,
                    y,
                    Graphics.TOP | Graphics.HCENTER);
            y += font.height;
        }
    }
}
