package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * A {@link MessageListener} that closes the message
 * shown over the tournament list.
 */
final class CloseAction implements MessageListener {
    /**
     * A reference to the list screen.
     */
    private final TournamentListScreen screen;

    /**
     * Creates a new action.
     *
     * @param screen a reference to the list screen.
     */
    CloseAction(TournamentListScreen screen) {
        super();
        this.screen = screen;
    }

    /**
     * Closes the message.
     */
    public void onLeftSoftKey() {
        // Confirming (left) closes the message over the list; cancelling (right) leaves it shown.
        screen.app.hideMessage();
    }

    /**
     * Does nothing.
     */
    public void onRightSoftKey() {
        // Do nothing.
    }
}
// End of file.
