package com.melvanix.mobile.pokerclock.screens;

import java.util.Random;
import java.util.Stack;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.effects.Particle;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.PayoutStructure;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;

/**
 * Expert mode finish screen that shows the placings and wins.
 */
public final class ExpertFinishScreen extends MenuScreen {
	private Tournament tournament;
	private PropertyLoader strings;

	private String[] rows;

	/** Index of the first visible row. */
	private int scrollIndex;

	/** Number of lines visible on the screen. */
	private int visibleCount;

	/** Height of one row. */
	private int lineHeight;

	// Confetti effects
	private Particle confetti;
	private Image confettiImage;
	private Random random;

	private TextMetrics titleFont;
	private TextMetrics rowFont;

	/**
	 * Create the main expert finish screen.
	 */
	public ExpertFinishScreen(ClockCanvas app, Tournament t) {
		super(app);
		this.tournament = t;

		GameResources appResources = app.resources;
		strings = appResources.labels;
		setTitle2(strings.getValue("expert.finish.title"));
		setSubtitle(strings.getValue("softkey.main"));

		// Seeded from the clock, so confetti positions differ on each run.
		random = new Random(System.currentTimeMillis());
		confettiImage = appResources.images[22];
		confetti = createConfetti();

		titleFont = appResources.getBodyHeaderFont();
		rowFont = appResources.getBodyTextFont();
		arrowImage = appResources.images[23];

		lineHeight = rowFont.height;
		visibleCount = getContentHeight() / lineHeight;

		// Must run last, because buildRows pops players off tournament.eliminated.
		buildRows();
	}

	/**
	 * Creates all rows of text that are then printed.
	 */
	private void buildRows() {

		Stack eliminated = tournament.eliminated;

		// Get the total pool size
		int pool = 0;

		// Count both remaining and eliminated players
		Tournament t = tournament;

		for (int i = 0; i < t.players.size(); ++i) {
			pool += ((Player) t.players.elementAt(i)).computeScore(t);
		}

		for (int i = 0; i < t.eliminated.size(); ++i) {
			pool += ((Player) t.eliminated.elementAt(i)).computeScore(t);
		}

		PayoutStructure payouts = tournament.payouts;

		// How many places to show
		int showPlayers = Math.min(5, eliminated.size());

		// Each place occupies two lines: place and player
		rows = new String[showPlayers << 1];

		// Payout of each place
		int[] payoutMoney = new int[showPlayers];

		// The first place gets what is left of the pool
		int remaining = pool;

		// Places 2 and up get their payout percentage of the pool, truncated. Index i is place i +
		// 1. First place takes what is left, so all payouts together equal the pool. Example: a
		// pool of 1000 with 30% and 20% for places 2 and 3 gives 300 and 200, leaving 500 for
		// first.
		for (int i = showPlayers - 1; i > 0; --i) {
			payoutMoney[i] = payouts.getPayout(i + 1) * pool / 100;
			remaining -= payoutMoney[i];
		}

		payoutMoney[0] = remaining;

		for (int i = 0, j = 0; i < showPlayers; ++i) {
			Player p = (Player) eliminated.pop();

			// Write the place
			String placeKey = "expert.finish.place_" + (i + 1);
			rows[j++] = strings.getValue(placeKey);

			StringBuffer b = new StringBuffer();
			b.append(p.name);
			// The win text is left out for places that pay nothing.
			if (payoutMoney[i] > 0) {
				b.append(' ');
				b.append('-');
				b.append(' ');
				b.append(strings.getValue("expert.finish.wins"));
				b.append(' ');
				b.append(payoutMoney[i]);
			}

			rows[j++] = b.toString();
		}
	}

	/** {@inheritDoc} */
	protected boolean handleKey2(int button) {

		switch (button) {
		case 6:
			app.popToRoot();
			return false;

		case 1:
			++scrollIndex;
			int topest = rows.length - visibleCount;

			if (topest < 0) {
				topest = 0;
			}

			scrollIndex = Math.min(topest, scrollIndex);
			break;

		case 0:
			--scrollIndex;
			if (scrollIndex < 0) {
				scrollIndex = 0;
			}
			break;

		default:
			return false;
		}

		return true;
	}

	/**
	 * Factory method for confetti.
	 */
	private Particle createConfetti() {
		int maxDist = app.getWidth() / 4;
		int randHeight = getContentHeight() / 4;

		// Calculate a random position with the padding
		int x = maxDist + random.nextInt(maxDist << 1);
		int y = headerHeight + randHeight
				+ random.nextInt(randHeight << 1);

		// Set the effect parameters
		int d = app.getWidth() / 3;
		return new Particle(x, y, 15 + random.nextInt(5), d, confettiImage,
				random);
	}

	public boolean update(long now) {

		// Re-spawn confetti if needed
		if (confetti.finished) {
			confetti = createConfetti();
		}

		// Animate particles
		confetti.update(now);

		// Always asks for a repaint, so the animation keeps running.
		return true;
	}

	public void paintTitle(Graphics g, int top, int right) {
		// Draw title text
		g.setColor(0xFFCC00);
		g.setFont(textFont.font);
		// Centres the text vertically in the title bar. Example: a 30 px bar and a 16 px font give
		// a 7 px offset.
		g.drawString(title2, app.getWidth() / 2, top
				+ (getTitleHeight() - textFont.height) / 2,
				Graphics.TOP | Graphics.HCENTER);
	}

	/** {@inheritDoc} */
	public void paintContent(Graphics g, int top, int right) {
		// Draw confetti first
		if (!confetti.finished) {
			confetti.paint(g);
		}

		g.setColor(0xFFFFFF);

		for (int i = scrollIndex; i < rows.length; ++i) {
			// Even rows are place labels in titleFont; odd rows are names in rowFont.
			if (i % 2 == 0) {
				g.setFont(titleFont.font);
			} else {
				g.setFont(rowFont.font);
			}

			g.drawString(rows[i], app.getWidth() / 2, top, Graphics.TOP
					| Graphics.HCENTER);
			// Both fonts advance by rowFont.height, the same height used for visibleCount.
			top += rowFont.height;
		}
	}
}
