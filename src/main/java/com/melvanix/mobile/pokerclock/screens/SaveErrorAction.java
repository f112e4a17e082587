package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * A {@link MessageListener} that closes the message telling that a tournament could not be saved.
 */
final class SaveErrorAction implements MessageListener {

    private final SaveTournamentScreen screen;

    SaveErrorAction(SaveTournamentScreen screen) {
        this.screen = screen;
    }

    /**
     * OK (left) closes the message.
     */
    public final void onLeftSoftKey() {
        screen.app.hideMessage();
    }

    public final void onRightSoftKey() {
    }
}
