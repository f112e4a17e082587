package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;

/**
 * Dialog listener for leaving expert mode: load leaves the screen, and save opens the save screen.
 */
final class ConfirmActionListener implements HelpNode {
	private final boolean yesPressed;
	private final PropertyLoader strings;
	private final ExpertModeScreen owner;

	ConfirmActionListener(ExpertModeScreen owner, boolean yes,
			PropertyLoader strings) {
		this.owner = owner;
		this.yesPressed = yes;
		this.strings = strings;
	}

	public void load() {
		owner.app.hideMessage();

		// Return to the main screen or close only this screen
		if (yesPressed) {
			// Yes pops all screens, while no pops only this one.
			owner.app.popToRoot();
		} else {
			owner.app.popScreens(true, 1);
		}
	}

	public void save() {
		owner.app.hideMessage();
		// The display is refreshed before the save screen opens.
		owner.openSaveScreen(strings);
	}
}
