package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * Dialog listener that refreshes the owner's display when the dialog is confirmed; the right soft
 * key does nothing.
 */
final class ReturnToScreenListener implements MessageListener {

	private final ManagePlayersScreen owner;

	ReturnToScreenListener(ManagePlayersScreen r) {
		this.owner = r;
	}

	public void onLeftSoftKey() {
		owner.app.hideMessage();
	}

	public void onRightSoftKey() {}
}
