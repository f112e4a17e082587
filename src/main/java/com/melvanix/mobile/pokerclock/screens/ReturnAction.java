package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

final class ReturnAction implements HelpNode {

	private final SendToFriendScreen screen;

	ReturnAction(SendToFriendScreen screen) {
		this.screen = screen;
	}

	public final void save() {}

	/**
	 * save does nothing; load only hides the current message.
	 */
	public final void load() {
		screen.app.hideMessage();
	}

}
