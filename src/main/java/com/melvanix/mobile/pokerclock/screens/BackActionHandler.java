package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * Dialog action whose load only dismisses the message. Its save does nothing.
 */
final class BackActionHandler implements HelpNode {
    private final EditPlayerScreen owner;

    BackActionHandler(EditPlayerScreen editPlayerScreen) {
        this.owner = editPlayerScreen;
    }

    public final void load() {
        this.owner.app.hideMessage();
    }

    public final void save() {
    }
}
