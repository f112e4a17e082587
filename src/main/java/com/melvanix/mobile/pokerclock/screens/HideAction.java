package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * A {@link MessageListener} that closes the message
 * shown over the prize structure screen.
 */
final class HideAction implements MessageListener {
    /**
     * A reference to the prize structure screen.
     */
    private final PrizeStructureScreen screen;

    /**
     * Creates a new action.
     *
     * @param resources a reference to the prize structure screen.
     */
    HideAction(PrizeStructureScreen resources) {
        super();
        screen = resources;
    }

    /**
     * Hides the message.
     */
    public void onLeftSoftKey() {
        // Confirming (left) closes the message over the prize structure; cancelling (right) leaves
        // it shown.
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
