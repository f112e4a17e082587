/*
 * Listener for the download-failure alert that DownloadPokerAction raises: the left soft key hides
 * the message through the friends menu's app, and the right key does nothing.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class DownloadErrorAction implements MessageListener {
    private final DownloadPokerAction owner;

    DownloadErrorAction(DownloadPokerAction downloadPokerAction) {
        this.owner = downloadPokerAction;
    }

    public final void onLeftSoftKey() {
        this.owner.owner.app.hideMessage();
    }

    public final void onRightSoftKey() {
    }
}
