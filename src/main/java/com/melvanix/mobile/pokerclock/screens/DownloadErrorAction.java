package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * Dialog action for the download error alert. Its owner's owner is the friends menu screen.
 */
final class DownloadErrorAction implements HelpNode {
    private final DownloadPokerAction owner;

    DownloadErrorAction(DownloadPokerAction downloadPokerAction) {
        this.owner = downloadPokerAction;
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
