package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * Dialog listener that applies the secondary chips to a player when
 * confirmed.
 */
final class PlayerChoiceListener implements HelpNode {

	private final TournamentScreen owner;
	private final Player player;
	private final int seatIndex;

	/**
	 * Holds the player and seat so the secondary chips can be applied later, when the dialog
	 * confirms.
	 */
	PlayerChoiceListener(TournamentScreen r, Player player, int seatIndex) {
		this.owner = r;
		this.player = player;
		this.seatIndex = seatIndex;
	}

	public void load() {
		// Only load applies the chips. Both load and save refresh the display.
		owner.tournament.secondaryChips.setPlayerSeat(player, seatIndex);
		owner.app.refresh();
	}

	public void save() {
		owner.app.refresh();
	}
}
