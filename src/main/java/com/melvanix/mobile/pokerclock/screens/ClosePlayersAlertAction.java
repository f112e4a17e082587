package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * Dialog action whose load only dismisses the message. Its save does nothing.
 */
final class ClosePlayersAlertAction implements HelpNode {
    private final PlayersScreen owner;

    ClosePlayersAlertAction(PlayersScreen playersScreen) {
        this.owner = playersScreen;
    }

    public final void load() {
        this.owner.app.hideMessage();
    }

    public final void save() {
    }
}
