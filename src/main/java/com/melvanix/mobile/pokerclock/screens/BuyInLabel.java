/*
 * Builds a one-line label for the Tournament held as the LabelSource value. It starts with a
 * localized short name for the primary chip set's kind, then a colon and space, then money/chips
 * when any are allowed, and ends with an ellipsis. The localized strings come from the
 * PropertyLoader given at construction.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.ChipDenomination;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

final class BuyInLabel extends LabelSource {

    private final PropertyLoader strings;

    BuyInLabel(final Object t,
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
        final ChipDenomination chipSet = tournament.primaryChips;
        // kind: 0 = buy-in, 1 = rebuy, 2 = add-on
        switch (chipSet.kind)
        {
            case 0:
                pullText.append(strings.getValue("buyin.short"));
                break;

            case 1:
                pullText.append(strings.getValue("rebuy.short"));
                break;

            case 2:
                pullText.append(strings.getValue("addon.short"));
                break;
        }
        // A kind other than 0, 1 or 2 matches no case, so the text then starts with this colon.
        pullText.append(':');
        pullText.append(' ');
        // For example, money 20, chips 1500 and allowed 1 give the short name, then ":
        // 20/1500...". With allowed 0 or less, only the name, ": " and "..." remain.
        if (chipSet.allowed > 0)
        {
            pullText.append(chipSet.money);
            pullText.append('/');
            pullText.append(chipSet.chips);
        }
        else
        {
            pullText.append("");
        }
        pullText.append("...");
        return pullText.toString();
    }

}
