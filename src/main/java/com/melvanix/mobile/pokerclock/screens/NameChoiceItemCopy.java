package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Player2;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

/**
 * The wrapped value must be a Player2, or getText throws ClassCastException.
 */
final class NameChoiceItemCopy extends LabelSource {
    NameChoiceItemCopy(Object value) {
        super(value);
    }

    public final String getText() {
        return ((Player2) this.value).name;
    }
}
