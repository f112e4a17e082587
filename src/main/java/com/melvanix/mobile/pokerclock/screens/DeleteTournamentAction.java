package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * A {@link MessageListener} that confirms the deletion
 * of a tournament from the list.
 */
final class DeleteTournamentAction implements MessageListener {
    /**
     * A reference to the tournament to be deleted.
     */
    private final ListItem item;

    /**
     * Creates a new action.
     *
     * @param screen a reference to the list screen.
     * @param item   a reference to the tournament that will be deleted.
     */
    DeleteTournamentAction(TournamentListScreen screen, ListItem item) {
        super();
        this.screen = screen;
        this.item = item;
    }

    /**
     * Deletes the tournament.
     */
    public void onLeftSoftKey() {
        try {
            // The store is changed first, so if removal throws, the list row is kept and the list
            // still matches the store.
            screen.store.remove(screen.tournaments[item.index].slot);
            screen.list.removeSelected();
            // The removed row was the selected one, so the selection moves back to the first row.
            screen.list.selectFirst();
        } catch (PokerClockException e) {
            // A failed removal is only logged; the confirmation message is still closed below.
            e.printStackTrace();
        }
        // Close the confirmation message.
        screen.app.hideMessage();
    }

    /**
     * Cancels the deletion action.
     */
    public void onRightSoftKey() {
        // Close the confirmation message.
        screen.app.hideMessage();
    }

    /**
     * A reference to the tournament list screen that shows the delete dialog.
     */
    private final TournamentListScreen screen;
}
// End of file.
