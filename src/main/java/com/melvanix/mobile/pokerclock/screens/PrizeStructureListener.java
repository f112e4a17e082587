package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

final class PrizeStructureListener implements HelpNode {
    private final ScreenRef screen;

    PrizeStructureListener(ScreenRef screen) {
        this.screen = screen;
    }

    /**
     * The screen must be a MenuScreen; load also returns to root, save only dismisses the message.
     */
    public final void load() {
        ((MenuScreen) screen).app.hideMessage();
        ((MenuScreen) screen).app.popToRoot();
    }

    public final void save() {
        ((MenuScreen) screen).app.hideMessage();
    }
}
