package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * Dialog listener for leaving expert mode: left leaves the screen, and right opens the save screen.
 */
final class ConfirmActionListener implements MessageListener {
	private final boolean yesPressed;
	private final PropertyLoader strings;
	private final ExpertModeScreen owner;

	ConfirmActionListener(ExpertModeScreen owner, boolean yes,
			PropertyLoader strings) {
		this.owner = owner;
		this.yesPressed = yes;
		this.strings = strings;
	}

	public void onLeftSoftKey() {
		owner.app.hideMessage();

		// Return to the main screen or close only this screen
		if (yesPressed) {
			// Yes pops all screens, while no pops only this one.
			owner.app.popToRoot();
		} else {
			owner.app.popScreens(true, 1);
		}
	}

	public void onRightSoftKey() {
		owner.app.hideMessage();
		// The display is refreshed before the save screen opens.
		owner.openSaveScreen(strings);
	}
}
