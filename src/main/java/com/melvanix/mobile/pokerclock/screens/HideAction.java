package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * A {@link HelpNode} that closes the message
 * shown over the prize structure screen.
 */
final class HideAction implements HelpNode {
    /**
     * A reference to the prize structure screen.
     */
    private final PrizeStructureScreen screen;

    /**
     * Creates a new action.
     *
     * @param mainScreen a reference to the prize structure screen.
     */
    HideAction(PrizeStructureScreen mainScreen) {
        super();
        screen = mainScreen;
    }

    /**
     * Hides the message.
     */
    public void load() {
        // Confirming (load) closes the message over the prize structure; cancelling (save) leaves
        // it shown.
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
