package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class LeaveClockAction implements MessageListener {
    private final ClockScreen screen;

    LeaveClockAction(ClockScreen screen) {
        this.screen = screen;
    }

    /**
     * The left soft key also returns to root, the right one only dismisses the message.
     */
    public final void onLeftSoftKey() {
        screen.app.hideMessage();
        screen.app.popToRoot();
    }

    public final void onRightSoftKey() {
        screen.app.hideMessage();
    }
}
