package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class ExitAction implements MessageListener {

	private final MainMenuScreen screen;

	ExitAction(MainMenuScreen mainMenuScreen) {
		screen = mainMenuScreen;
	}

	/**
	 * The right soft key only hides the message. The left one hides it, then pushes an OutroScreen
	 * with 3000L.
	 */
	public final void onRightSoftKey() {
		screen.app.hideMessage();
	}

	public final void onLeftSoftKey() {
		screen.app.hideMessage();
		screen.app.pushScreen(new OutroScreen(screen.app, 3000L), false);
	}

}
