package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

final class LeaveClockAction implements HelpNode {
    private final ClockScreen screen;

    LeaveClockAction(ClockScreen screen) {
        this.screen = screen;
    }

    /**
     * load also returns to root, save only dismisses the message.
     */
    public final void load() {
        screen.app.hideMessage();
        screen.app.popToRoot();
    }

    public final void save() {
        screen.app.hideMessage();
    }
}
