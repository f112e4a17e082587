package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.recordstore.SlotTable;
import com.melvanix.mobile.pokerclock.ui.ListItem;

final class SaveNameCommandListener implements CommandListener {

	private final SaveTournamentScreen screen;

	SaveNameCommandListener(SaveTournamentScreen v) {
		this.screen = v;
	}

	/**
	 * Stores the tournament under the name entered in the text box.
	 */
	public void commandAction(Command c, Displayable d) {

		// Handle commands for the save game name text box
		if (c == screen.okCommand) {
			// A name that is empty after trimming is ignored; the name box is still closed
			// below.
			String entry = screen.nameBox.getString().trim();

			if (entry.length() > 0) {
				String previousName = screen.tournament.name;
				screen.tournament.name = entry;

				// Add the tournament to the saved list
				try {

					// Find the first free slot to store the tournament
					SlotTable slots = screen.tournaments.slotTable;
					int slot = 0;

					// Slots 0 to 19 are scanned. Ending at 20 means none is free.
					for (; slot < 20; ++slot) {
						if (slots.isSlotFree(slot)) {
							break;
						}
					}

					if (slot == 20) {
						throw new PokerClockException("No free save slots");
					}

					// If storing fails, the catch below gives the tournament its old name back.
					screen.tournaments.store(screen.tournament, slot);
					screen.list.addItem(new ListItem(
							screen.tournament.name, screen.font, new Integer(
									slot)));

					// The first item added needs its selection reset; addItem already relays
					// out the list.
					if (screen.list.list.items.size() == 1) {
						screen.list.selectFirst();
					}
				} catch (PokerClockException e) {
					e.printStackTrace();
					screen.tournament.name = previousName;
					screen.showSaveError();
				}
			}
		}

		// Runs for every command, so any command closes the name entry.
		screen.app.resume();
	}
}
