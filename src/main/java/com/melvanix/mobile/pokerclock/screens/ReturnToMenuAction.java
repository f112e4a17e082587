package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * Dialog action for the download error alert. Its owner's owner is the friends menu screen.
 */
final class ReturnToMenuAction implements HelpNode {
    private final DownloadPokerAction owner;

    ReturnToMenuAction(DownloadPokerAction download_poker_action) {
        this.owner = download_poker_action;
    }

    /**
     * Only dismisses the alert. Save does nothing.
     */
    public final void load() {
        this.owner.owner.app.hideMessage();
    }

    public final void save() {
    }
}
