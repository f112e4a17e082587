package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class SendErrorAction implements MessageListener {
    private final SendToFriendAction action;

    SendErrorAction(SendToFriendAction action) {
        this.action = action;
    }

    public final void onRightSoftKey() {
    }

    /**
     * Only the left soft key reacts, by hiding the message. The right one does nothing.
     */
    public final void onLeftSoftKey() {
        this.action.screen.app.hideMessage();
    }
}
