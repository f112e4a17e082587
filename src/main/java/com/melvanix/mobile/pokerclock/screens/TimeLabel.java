/*
 * Describes the length of the tournament's first blind level: that level's minutes, a space, then
 * the localized word for minutes, such as 20 followed by that word.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.BlindLevel;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

final class TimeLabel extends LabelSource {

    private final PropertyLoader strings;

    TimeLabel(final Object t,
               final PropertyLoader strings)
    {
        super(t);
        this.strings = strings;
    }

    public final String getText()
    {
        final Tournament tournament = (Tournament)value;
        final PropertyLoader strings = this.strings;

        final StringBuffer pullText = new StringBuffer();
        // An empty levels vector makes elementAt(0) throw ArrayIndexOutOfBoundsException, so the
        // tournament needs at least one level.
        final BlindLevel setup = (BlindLevel) tournament.levels.elementAt(0);
        pullText.append(setup.getMinutes());
        pullText.append(' ');
        pullText.append(strings.getValue("tournament.description.minutes"));
        return pullText.toString();
    }

}
