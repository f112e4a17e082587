package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

final class ExitAction implements HelpNode {

	private final MainMenuScreen screen;

	ExitAction(MainMenuScreen mainMenuScreen) {
		screen = mainMenuScreen;
	}

	/**
	 * save only hides the message. load hides it, then pushes an OutroScreen with 3000L.
	 */
	public final void save() {
		screen.app.hideMessage();
	}

	public final void load() {
		screen.app.hideMessage();
		screen.app.pushScreen(new OutroScreen(screen.app, 3000L), false);
	}

}
