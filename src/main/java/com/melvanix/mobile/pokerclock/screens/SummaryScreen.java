package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.ClockState;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;

/**
 * Screen that displays the summary of all tournament rules.
 */
public final class SummaryScreen extends MenuScreen {

	/**
	 * Two fonts: titleFont for the tournament name line, itemFont for each summary item.
	 */
	private TextMetrics titleFont;
	private TextMetrics itemFont;

	/** Text of each item in the summary. */
	private String[] itemTexts;

	/** Height of each item text. */
	private int lineHeight;

	/**
	 * Source of the summary values. It is also passed on to ClockScreen when the game starts.
	 */
	private Tournament settings;

	/** Index of the first visible item. */
	private int scrollIndex;

	/** Number of lines visible on the screen. */
	private int visibleCount;

	/**
	 * Constructs a summary screen.
	 *
	 * @param canvas
	 *            the canvas on which the screen will be displayed
	 * @param settings
	 *            game settings
	 */
	public SummaryScreen(ClockCanvas canvas, Tournament settings) {
		super(canvas);
		// Exactly five summary lines; each index 0 to 4 is filled below.
		this.itemTexts = new String[5];

		GameResources appResources = canvas.resources;
		PropertyLoader texts = appResources.labels;

		this.settings = settings;
		setTitle2(texts.getValue("summaryscreen.title"));
		setTitle(texts.getValue("softkey.back"));
		setSubtitle(texts.getValue("softkey.start"));

		this.titleFont = appResources.getBodyHeaderFont();
		this.itemFont = appResources.getBodyTextFont();

		lineHeight = itemFont.height;

		// Rows that fit below the title line, rounded down. Example: 200 px of content minus a 20
		// px title is 180 px; at 15 px per line that gives 12 visible rows.
		visibleCount = (getContentHeight() - titleFont.height) / lineHeight;

		itemTexts[0] = new StringBuffer().append(texts.getValue("summaryscreen.item.duration"))
				.append(" ").append(settings.durationText).toString();
		itemTexts[1] = new StringBuffer()
				.append(texts.getValue("summaryscreen.item.startchipstack")).append(" ")
				.append(settings.primaryChips.chips).toString();
		itemTexts[2] = new StringBuffer().append(texts.getValue("summaryscreen.item.smallblind"))
				.append(" ").append(settings.currentLevel.smallBlind).toString();
		// The big blind is not stored; it is shown as double the small blind. A small blind of 25
		// is shown as a big blind of 50.
		itemTexts[3] = new StringBuffer().append(texts.getValue("summaryscreen.item.bigblind"))
				.append(" ").append(settings.currentLevel.smallBlind << 1).toString();
		itemTexts[4] = new StringBuffer().append(texts.getValue("summaryscreen.item.blindlevels"))
				.append(" ").append(settings.countLevels(false)).toString();
	}

	/** {@inheritDoc} */
	public void paintContent(Graphics g, int top, int right) {
		int left = padding;

		// Draw the title
		g.setColor(0xFFFFFF);
		g.setFont(titleFont.font);
		g.drawString(settings.name, left, top, Graphics.TOP | Graphics.LEFT);

		// Draw the items
		top += titleFont.height;
		g.setFont(itemFont.font);

		// Drawing starts at scrollIndex, so the first scrollIndex items are skipped and the title
		// stays fixed.
		for (int i = scrollIndex; i < itemTexts.length; ++i) {
			g.drawString(itemTexts[i], left, top, Graphics.TOP | Graphics.LEFT);
			top += lineHeight;
		}
	}

	/** {@inheritDoc} */
	public boolean handleKey2(int button) {

		switch (button) {
		case 0:
			// Scroll up
			--scrollIndex;
			if (scrollIndex < 0) {
				scrollIndex = 0;
			}
			return true;

		case 1:
			// Scroll down
			++scrollIndex;
			// Largest first-row index that still fills the screen. Example: 5 items and 3 visible
			// rows give 2. It is clamped to 0 when every item fits.
			int topest = itemTexts.length - visibleCount;

			if (topest < 0) {
				topest = 0;
			}

			scrollIndex = Math.min(topest, scrollIndex);
			return true;

		case 5:
			// Return back
			app.popScreens(true, 1);
			return false;

		case 4:
		case 6:
			// Start the game
			ClockState clockState = new ClockState();
			// A new ClockState is made on every start, so each game from this screen begins with a
			// fresh clock.
			ClockScreen screen = new ClockScreen(app, settings, clockState, false);
			app.pushScreen(screen, true);

			break;

		default:
			break;
		}

		return false;
	}
}
