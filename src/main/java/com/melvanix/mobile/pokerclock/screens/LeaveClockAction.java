package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

final class LeaveClockAction implements HelpNode {
    private final ClockScreen screen;

    LeaveClockAction(ClockScreen screen) {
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
