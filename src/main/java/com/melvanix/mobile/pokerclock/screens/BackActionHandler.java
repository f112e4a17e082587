package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * Dialog action whose left soft key only dismisses the message. Its right one does nothing.
 */
final class BackActionHandler implements MessageListener {
    private final EditPlayerScreen owner;

    BackActionHandler(EditPlayerScreen editPlayerScreen) {
        this.owner = editPlayerScreen;
    }

    public final void onLeftSoftKey() {
        this.owner.app.hideMessage();
    }

    public final void onRightSoftKey() {
    }
}
