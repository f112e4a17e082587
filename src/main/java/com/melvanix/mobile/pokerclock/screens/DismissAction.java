package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class DismissAction implements MessageListener {

	private final SendToFriendScreen screen;

	DismissAction(SendToFriendScreen sendToFriendScreen) {
		this.screen = sendToFriendScreen;
	}

	public final void onRightSoftKey() {}

	/**
	 * The right soft key does nothing; the left one only hides the current message.
	 */
	public final void onLeftSoftKey() {
		screen.app.hideMessage();
	}

}
