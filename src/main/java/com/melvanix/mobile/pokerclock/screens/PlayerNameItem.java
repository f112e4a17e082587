package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

/**
 * Class that represents an item in the player name list.
 */
final class PlayerNameItem extends LabelSource {

	/**
	 * value must be a Player, because getText casts it.
	 */
	PlayerNameItem(Object value) {
		super(value);
	}

	/** {@inheritDoc} */
	public String getText() {
		Player p = (Player) value;
		return p.name;
	}
}
