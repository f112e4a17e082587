package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.help.HelpNode;
import com.melvanix.mobile.pokerclock.ui.ListItem;

/**
 * Confirm callback for deleting a tournament. load removes the entry at the item's slot and
 * drops its row from the list, and save only closes the message.
 */
final class DeleteSlotAction implements HelpNode {

    private final ListItem item;
    private final SaveTournamentScreen screen;

    DeleteSlotAction(
            final SaveTournamentScreen screen,
            final ListItem item)
    {
        this.screen = screen;
        this.item = item;
    }

    public final void load()
    {
        try
        {
            final int index = ((Integer)item.data).intValue();
            screen.tournaments.remove(index);
            screen.list.list.removeSelected();
        }
        catch (final PokerClockException ex)
        {
            // On failure the trace is printed, and the message is still closed below.
            ex.printStackTrace();
        }

        screen.app.hideMessage();
    }

    public final void save()
    {
        screen.app.hideMessage();
    }
}
