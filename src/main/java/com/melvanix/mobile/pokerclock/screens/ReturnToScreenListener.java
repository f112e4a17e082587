package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * Dialog listener that refreshes the owner's display when the dialog loads; save does nothing.
 */
final class ReturnToScreenListener implements HelpNode {

	private final ManagePlayersScreen owner;

	ReturnToScreenListener(ManagePlayersScreen r) {
		this.owner = r;
	}

	public void load() {
		owner.app.hideMessage();
	}

	public void save() {}
}
