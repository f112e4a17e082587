/*
 * Listener for the download prompt shown from FriendsMenuScreen: the left soft key asks the
 * platform to open the configured download URL and then ends the MIDlet, and the right key only
 * hides the prompt.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.io.ConnectionNotFoundException;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class DownloadPokerAction implements MessageListener {
    final FriendsMenuScreen owner;

    DownloadPokerAction(FriendsMenuScreen friendsMenuScreen) {
        this.owner = friendsMenuScreen;
    }

    public final void onLeftSoftKey() {
        try {
            this.owner.app.clock.platformRequest(this.owner.strings.getValue("downloadpoker.url"));
            // The MIDlet ends only when platformRequest returns without throwing.
            this.owner.app.clock.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            // On failure the prompt is hidden and the shared alertBox is reused with the error
            // text and a single OK label, with DownloadErrorAction handling its keys.
            this.owner.app.hideMessage();
            this.owner.alertBox.setText(this.owner.strings.getValue("downloadscreen.alert.download_error"));
            this.owner.alertBox.setLabels(this.owner.strings.getValue("softkey.ok"), "");
            this.owner.app.showMessage(this.owner.alertBox, new DownloadErrorAction(this));
        }
    }

    public final void onRightSoftKey() {
        this.owner.app.hideMessage();
    }
}
