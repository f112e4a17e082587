/*
 * Listener for the previous-level prompt on ClockScreen: the left key steps back one level when
 * levelIndex is above 0. Both keys hide the prompt and clear menuOpen.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class PreviousLevelAction implements MessageListener {
    private final ClockScreen owner;

    PreviousLevelAction(ClockScreen clockScreen) {
        this.owner = clockScreen;
    }

    public final void onLeftSoftKey() {
        if (this.owner.tournament.levelIndex > 0) {
            Tournament tournament = this.owner.tournament;
            // The index is changed in place, so updateCurrentLevel is called next for the
            // tournament to act on the new index.
            tournament.levelIndex--;
            this.owner.tournament.updateCurrentLevel();
        }
        // Texts are refreshed even when already on level 0 and nothing moved.
        this.owner.refreshTexts();
        this.owner.app.hideMessage();
        // Both answers clear menuOpen so the start sprite shows again.
        this.owner.menuOpen = false;
    }

    public final void onRightSoftKey() {
        this.owner.app.hideMessage();
        this.owner.menuOpen = false;
    }
}
