/*
 * Shows the payouts of the Tournament held as the LabelSource value, leaving the whole format to
 * that object's toString.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.ui.LabelSource;

final class PayoutsLabel extends LabelSource {

    PayoutsLabel(final Object t) {
        super(t);
    }

    public final String getText()
    {
        final Tournament tournament = (Tournament)value;

        return tournament.payouts.toString();
    }

}
