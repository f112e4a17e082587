package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * Event that is executed when the dialog window is closed and the screen needs
 * to be displayed again.
 */
final class CloseDialogListener implements HelpNode {

	private final ManagePlayersScreen owner;

	/**
	 * Only refreshes the owner's display when the dialog loads; save does nothing.
	 */
	CloseDialogListener(ManagePlayersScreen r) {
		this.owner = r;
	}

	public void load() {
		owner.app.hideMessage();
	}

	public void save() {}
}
