package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

final class DismissAction implements HelpNode {

	private final SendToFriendScreen screen;

	DismissAction(SendToFriendScreen sendToFriendScreen) {
		this.screen = sendToFriendScreen;
	}

	public final void save() {}

	/**
	 * save does nothing; load only hides the current message.
	 */
	public final void load() {
		screen.app.hideMessage();
	}

}
