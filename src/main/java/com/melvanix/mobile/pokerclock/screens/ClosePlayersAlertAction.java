package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * Dialog action whose left soft key only dismisses the message. Its right one does nothing.
 */
final class ClosePlayersAlertAction implements MessageListener {
    private final PlayersScreen owner;

    ClosePlayersAlertAction(PlayersScreen playersScreen) {
        this.owner = playersScreen;
    }

    public final void onLeftSoftKey() {
        this.owner.app.hideMessage();
    }

    public final void onRightSoftKey() {
    }
}
