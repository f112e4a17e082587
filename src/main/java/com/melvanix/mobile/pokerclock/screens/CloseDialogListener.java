package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * Event that is executed when the dialog window is closed and the screen needs
 * to be displayed again.
 */
final class CloseDialogListener implements MessageListener {

	private final ManagePlayersScreen owner;

	/**
	 * Only refreshes the owner's display when the dialog is confirmed; the right soft key does
	 * nothing.
	 */
	CloseDialogListener(ManagePlayersScreen r) {
		this.owner = r;
	}

	public void onLeftSoftKey() {
		owner.app.hideMessage();
	}

	public void onRightSoftKey() {}
}
