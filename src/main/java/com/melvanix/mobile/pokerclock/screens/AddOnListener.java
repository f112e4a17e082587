package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * Dialog listener that applies the tertiary chips to a player when confirmed.
 */
final class AddOnListener implements MessageListener {

	private final ManagePlayersScreen owner;
	private final Player player;
	private final int level;

	/**
	 * Holds the player and level so the tertiary chips can be applied later, when the dialog
	 * confirms.
	 */
	AddOnListener(ManagePlayersScreen r, Player player, int level) {
		this.owner = r;
		this.player = player;
		this.level = level;
	}

	public void onLeftSoftKey() {
		// Only the left soft key applies the chips. Both keys refresh the display.
		owner.state.tertiaryChips.take(player, level);
		owner.app.hideMessage();
	}

	public void onRightSoftKey() {
		owner.app.hideMessage();
	}
}
