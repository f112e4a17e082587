/*
 * Measures the widest digit in a font to size a fixed-width number field, and holds the number's
 * value and text. The static helpers fill four preset tournaments, each with the same six player
 * names read from a PropertyLoader. They set chip and money values, a level schedule from
 * BlindScheduleBuilder and a payout preset.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.blinds.BlindScheduleBuilder;
import com.melvanix.mobile.pokerclock.blinds.PayoutPresets;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;

import java.util.Vector;

public final class NumberMetrics {
	public TextMetrics font;
	public int value;
	private int maxDigitWidth;
	private int dotWidth;
	public int lineHeight;
	public int width;
	public String text;
	public boolean highlighted;

	public NumberMetrics(TextMetrics font) {
		this(4, font);
	}

	/**
	 * The width fits maxSize of the widest digit plus two dots. For example, with the default of
	 * 4, a widest digit of 7 and a dot of 3, the width is 4 * 7 + 2 * 3 = 34.
	 */
	private NumberMetrics(int maxSize, TextMetrics font) {
		this.font = font;

		for (int i = 0; i < 10; ++i) {
			String str = "" + i;
			int width = font.charWidth(str.charAt(0));
			if (width > maxDigitWidth) {
				maxDigitWidth = width;
			}
		}

		dotWidth = font.charWidth('.');

		width = maxSize * maxDigitWidth + 2 * dotWidth;
		lineHeight = font.height;
	}

	public final void setValue(int value) {
		this.value = value;
		text = Integer.toString(value);
	}

	public NumberMetrics() {
	}

	public static void addPresets(PropertyLoader res, Tournament[] tourneys,
			int index) {
		String name = res.getValue("tournament.normal.name.expert");
		String description = res
				.getValue("tournament.normal.description.expert");

		tourneys[index] = new Tournament(name, description);
		// addPlayers runs before the schedule is built, because the schedule uses the player
		// count, which is 6 here.
		addPlayers(tourneys[index], res);
		tourneys[index].primaryChips.money = 10;
		tourneys[index].primaryChips.chips = 1500;

		Vector cl = BlindScheduleBuilder.buildSchedule(
				tourneys[index].players.size(),
				tourneys[index].primaryChips.chips, 1200000, 10, 10, 5,
				600000);

		int numPayouts = 2;
		int numPlayers = 6;
		// This replaces the payouts that addPlayers set.
		tourneys[index].payouts = PayoutPresets.createPreset(numPayouts,
				numPlayers);

		tourneys[index].startingChips = 5;
		tourneys[index].startTime = 600000;

		tourneys[index].setLevels(cl);

		++index;

		name = res.getValue("tournament.slow.name.expert");
		description = res.getValue("tournament.slow.description.expert");

		tourneys[index] = new Tournament(name, description);
		addPlayers(tourneys[index], res);
		tourneys[index].primaryChips.money = 100;
		tourneys[index].primaryChips.chips = 2000;

		cl = BlindScheduleBuilder.buildSchedule(tourneys[index].players.size(),
				tourneys[index].primaryChips.chips, 1200000, 10, 15, 3,
				600000);

		numPayouts = 2;
		numPlayers = 6;
		tourneys[index].payouts = PayoutPresets.createPreset(numPayouts,
				numPlayers);

		tourneys[index].startingChips = 3;
		tourneys[index].startTime = 600000;

		tourneys[index].setLevels(cl);

		++index;

		name = res.getValue("tournament.fast.name.expert");
		description = res.getValue("tournament.fast.description.expert");

		tourneys[index] = new Tournament(name, description);
		addPlayers(tourneys[index], res);
		tourneys[index].primaryChips.money = 5;
		tourneys[index].primaryChips.chips = 1000;

		cl = BlindScheduleBuilder.buildSchedule(tourneys[index].players.size(),
				tourneys[index].primaryChips.chips, 600000, 10, 7, 0,
				0);

		numPayouts = 2;
		numPlayers = 6;
		tourneys[index].payouts = PayoutPresets.createPreset(numPayouts,
				numPlayers);

		tourneys[index].startingChips = 0;
		tourneys[index].startTime = 0;

		tourneys[index].setLevels(cl);

		++index;

		name = res.getValue("tournament.turbo.name.expert");
		description = res.getValue("tournament.turbo.description.expert");

		tourneys[index] = new Tournament(name, description);
		addPlayers(tourneys[index], res);
		tourneys[index].primaryChips.money = 5;
		tourneys[index].primaryChips.chips = 1500;

		// Only this preset sets secondary chips, and it does not set startingChips.
		tourneys[index].secondaryChips.lastLevel = 1;
		tourneys[index].secondaryChips.chips = 1500;
		tourneys[index].secondaryChips.money = 5;
		tourneys[index].secondaryChips.allowed = 3;
		tourneys[index].startTime = 0;

		cl = BlindScheduleBuilder.buildSchedule(tourneys[index].players.size(),
				tourneys[index].primaryChips.chips, 300000, 10, 7, 0,
				0);

		numPayouts = 2;
		numPlayers = 6;
		tourneys[index].payouts = PayoutPresets.createPreset(numPayouts,
				numPlayers);

		tourneys[index].setLevels(cl);

	}

	/**
	 * Adds six players named from the player.name.1 to player.name.6 properties, then sets a
	 * six-player payout preset.
	 */
	public static void addPlayers(Tournament toAdd, PropertyLoader r) {
		toAdd.addPlayer(new Player(r.getValue("player.name.1")));
		toAdd.addPlayer(new Player(r.getValue("player.name.2")));
		toAdd.addPlayer(new Player(r.getValue("player.name.3")));
		toAdd.addPlayer(new Player(r.getValue("player.name.4")));
		toAdd.addPlayer(new Player(r.getValue("player.name.5")));
		toAdd.addPlayer(new Player(r.getValue("player.name.6")));
		toAdd.payouts = PayoutPresets.forPlayerCount(6);
	}
}
