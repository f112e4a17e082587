package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.ui.ListItem;

/**
 * Class that represents an item in the player name list.
 */
final class PlayerNameItem extends ListItem {

	/**
	 * data must be a Player, because getText casts it.
	 */
	PlayerNameItem(Object data) {
		super(data);
	}

	/** {@inheritDoc} */
	public String getText() {
		Player p = (Player) data;
		return p.name;
	}
}
