/*
 * Builds the localized rebuys-allowed label, then ": ", then the secondaryChips.allowed count of
 * the Tournament held as the LabelSource value, so an allowance of 3 ends in ": 3".
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

final class RebuysAllowedLabel extends LabelSource {

    private final PropertyLoader strings;

    RebuysAllowedLabel(final Object t,
                       final PropertyLoader strings)
    {
        super(t);
        this.strings = strings;
    }

    public final String getText()
    {
        // value must be a Tournament, or this cast throws ClassCastException.
        final Tournament tournament = (Tournament)value;
        final PropertyLoader strings = this.strings;

        final StringBuffer pullText = new StringBuffer();
        pullText.append(strings.getValue("rebuyscreen.item.rebuysallowed"));
        pullText.append(": ");
        pullText.append(tournament.secondaryChips.allowed);
        return pullText.toString();
    }

}
