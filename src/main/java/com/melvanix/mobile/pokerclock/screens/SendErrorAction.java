package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

final class SendErrorAction implements HelpNode {
    private final SendToFriendAction action;

    SendErrorAction(SendToFriendAction action) {
        this.action = action;
    }

    public final void save() {
    }

    /**
     * Only load reacts, by hiding the message. Save does nothing.
     */
    public final void load() {
        this.action.screen.app.hideMessage();
    }
}
