package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class ReturnAction implements MessageListener {

	private final SendToFriendScreen screen;

	ReturnAction(SendToFriendScreen screen) {
		this.screen = screen;
	}

	public final void onRightSoftKey() {}

	/**
	 * The right soft key does nothing; the left one only hides the current message.
	 */
	public final void onLeftSoftKey() {
		screen.app.hideMessage();
	}

}
