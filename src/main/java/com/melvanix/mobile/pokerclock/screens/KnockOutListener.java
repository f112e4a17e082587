package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class KnockOutListener implements MessageListener {

	private final ManagePlayersScreen owner;

	KnockOutListener(ManagePlayersScreen r) {
		this.owner = r;
	}

	/**
	 * Eliminates the selected player and shows the finish screen when only
	 * one player is left.
	 */
	public void onLeftSoftKey() {
		// The selected player is read before its row is removed below.
		Player selectedPlayer = (Player) owner.playerMenu.list
				.getSelected().data;

		owner.playerMenu.list.removeSelected();

		boolean allEliminated = owner.state
				.eliminatePlayer(selectedPlayer);

		owner.app.hideMessage();

		// ExpertFinishScreen pops tournament.eliminated from the top. Eliminating the last
		// remaining player as well lets it be listed first.
		if (allEliminated) {

			// Add the last player and declare game over
			Player p = (Player) owner.state.players.elementAt(0);
			owner.state.eliminatePlayer(p);
			owner.app.pushScreen(new ExpertFinishScreen(owner.app,
					owner.state), true);
		}
	}

	public void onRightSoftKey() {
		owner.app.hideMessage();
	}
}
