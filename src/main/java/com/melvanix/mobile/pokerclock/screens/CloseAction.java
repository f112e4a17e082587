package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * A {@link HelpNode} that closes the message
 * shown over the tournament list.
 */
final class CloseAction implements HelpNode {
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
    public void load() {
        // Confirming (load) closes the message over the list; cancelling (save) leaves it shown.
        screen.app.hideMessage();
    }

    /**
     * Does nothing.
     */
    public void save() {
        // Do nothing.
    }
}
// End of file.
