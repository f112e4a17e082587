/*
 * Listener for the next-level prompt on ClockScreen: the left key advances one level and refreshes
 * the texts unless the tournament is on its last level. Both keys hide the prompt and clear
 * menuOpen.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class NextLevelAction implements MessageListener {
    private final ClockScreen owner;

    NextLevelAction(ClockScreen clockScreen) {
        this.owner = clockScreen;
    }

    public final void onLeftSoftKey() {
        if (!this.owner.tournament.isOnLastLevel()) {
            this.owner.tournament.advanceLevel();
            this.owner.refreshTexts();
        }
        this.owner.app.hideMessage();
        // Both answers clear menuOpen so the start sprite shows again.
        this.owner.menuOpen = false;
    }

    public final void onRightSoftKey() {
        this.owner.app.hideMessage();
        this.owner.menuOpen = false;
    }
}
