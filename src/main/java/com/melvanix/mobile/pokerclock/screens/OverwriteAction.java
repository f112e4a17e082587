/*
 * Confirm callback for saving over an existing tournament slot. The left soft key stores the
 * screen's tournament at the entry's slot under the name already saved there, then relabels the
 * list entry. The right soft key only closes the message.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class OverwriteAction implements MessageListener {

    private final ListItem entry;
    private final SaveTournamentScreen screen;

    OverwriteAction(
            final SaveTournamentScreen screen,
            final ListItem entry)
    {
        this.screen = screen;
        this.entry = entry;
    }

    public final void onLeftSoftKey()
    {
        // The message is closed first, so the error message can take its place when the store
        // call fails.
        screen.app.hideMessage();

        // The name is saved so it can be restored if loading or storing fails.
        final String previousName = screen.tournament.name;
        try
        {
            // entry.data must hold an Integer slot index, or the cast throws ClassCastException.
            final int index = ((Integer)entry.data).intValue();
            // The stored tournament takes over the slot's existing name, so the list label stays
            // the slot's name.
            screen.tournament.name = screen.tournaments.load(index).name;
            screen.tournaments.store(screen.tournament, index);
            entry.setLabel(screen.tournament.name);
        }
        catch (final PokerClockException ex)
        {
            ex.printStackTrace();
            screen.tournament.name = previousName;
            screen.showSaveError();
        }
    }

    public final void onRightSoftKey()
    {
        screen.app.hideMessage();
    }

}
