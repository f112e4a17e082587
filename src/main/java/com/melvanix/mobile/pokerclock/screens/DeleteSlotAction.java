package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * Confirm callback for deleting a tournament. The left soft key removes the entry at the item's
 * slot and drops its row from the list, and the right one only closes the message.
 */
final class DeleteSlotAction implements MessageListener {

    private final ListItem item;
    private final SaveTournamentScreen screen;

    DeleteSlotAction(
            final SaveTournamentScreen screen,
            final ListItem item)
    {
        this.screen = screen;
        this.item = item;
    }

    public final void onLeftSoftKey()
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

    public final void onRightSoftKey()
    {
        screen.app.hideMessage();
    }
}
