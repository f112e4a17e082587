package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

/**
 * The wrapped value must be a Player, or getText throws ClassCastException.
 */
final class NameChoiceItem extends LabelSource {
    NameChoiceItem(Object value) {
        super(value);
    }

    public final String getText() {
        return ((Player) this.value).name;
    }
}
