/*
 * Shows the size of the players list of the Tournament held as the LabelSource value, as a decimal
 * string such as "8".
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

final class EntryCountLabel extends LabelSource {

    EntryCountLabel(final Object t) {
        super(t);
    }

    public final String getText()
    {
        final Tournament tournament = (Tournament)value;

        return Integer.toString(tournament.players.size());
    }

}
