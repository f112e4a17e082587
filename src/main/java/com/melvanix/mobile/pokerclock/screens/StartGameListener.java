package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.help.HelpNode;

final class StartGameListener implements HelpNode {

	private final TournamentScreen owner;

	StartGameListener(TournamentScreen r) {
		this.owner = r;
	}

	/**
	 * Eliminates the selected player and shows the finish screen when only
	 * one player is left.
	 */
	public void load() {
		// The selected player is read before the list is cleared below.
		Player selectedPlayer = (Player) owner.tournamentList.list
				.getSelectedItem().value;

		owner.tournamentList.list.clear();

		boolean allEliminated = owner.tournament
				.eliminatePlayer(selectedPlayer);

		owner.app.refresh();

		// ExpertFinishScreen pops tournament.eliminated from the top. Eliminating the last
		// remaining player as well lets it be listed first.
		if (allEliminated) {

			// Add the last player and declare game over
			Player p = (Player) owner.tournament.players.elementAt(0);
			owner.tournament.eliminatePlayer(p);
			owner.app.pushScreen(new ExpertFinishScreen(owner.app,
					owner.tournament), true);
		}
	}

	public void save() {
		owner.app.refresh();
	}
}
