/*
 * Closing screen after a quick-start tournament. It draws a horizontally centred header and three
 * centred thank-you lines in white, with an empty title area. Key 6 returns to the root screen.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.TextLabel;

public final class QuickStartFinishScreen extends MenuScreen {
	private int textX;
	private String[] thanks;
	private TextLabel thankYouLines;
	private TextMetrics metrics;

    public QuickStartFinishScreen(ClockCanvas clockCanvas) {
    	super(clockCanvas);
        GameResources gameResources = clockCanvas.resources;
        PropertyLoader labels = gameResources.labels;

        setSubtitle(labels.getValue("softkey.main"));

        String tournamentOver = labels.getValue("quickstart.finish.tournamentover");
        this.metrics = gameResources.getBodyTextFont();

        this.thanks = new String[3];
        this.thanks[0] = labels.getValue("quickstart.finish.thank_1");
        this.thanks[1] = labels.getValue("quickstart.finish.thank_2");
        this.thanks[2] = labels.getValue("quickstart.finish.thank_3");

        this.thankYouLines = new TextLabel(tournamentOver, gameResources.getBodyHeaderFont(), 0xFFFFFF);
        // Centres the header: on a 240-pixel canvas with 100-pixel-wide text, 120 - 50 gives 70.
        this.textX = (clockCanvas.getWidth() >> 1) - (this.thankYouLines.getTextWidth() >> 1);
        
        // Assigns the arrowImage field inherited from MenuScreen.
        this.arrowImage = gameResources.images[23];
    }

    protected final boolean handleKey2(int key_code) {
    	if (key_code == 6) {
    		super.app.popToRoot();
    	}
    	// Returns false for every key, including after popToRoot.
    	return false;
    }

    /**
     * Left empty so no title is drawn on this screen.
     */
    public final void paintTitle(Graphics graphics, int top, int command_row_y) {
    }

	public final void paintContent(Graphics g, int y, int bottom) {
		this.thankYouLines.draw(g, textX, y);
        y = y + getContentHeight() / 2 - 3 * this.metrics.height + this.thankYouLines.font.height;
        g.setFont(this.metrics.font);
        g.setColor(0xFFFFFF);
        for (int i = 0; i < this.thanks.length; i++) {
            // Each line is anchored at its top and centred on half the screen width.
            g.drawString(this.thanks[i], super.app.getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
            y += this.metrics.height;
        }
	}
}
