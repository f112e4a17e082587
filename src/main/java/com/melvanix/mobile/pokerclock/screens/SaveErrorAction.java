package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.help.HelpNode;

/**
 * A {@link HelpNode} that closes the message telling that a tournament could not be saved.
 */
final class SaveErrorAction implements HelpNode {

    private final SaveTournamentScreen screen;

    SaveErrorAction(SaveTournamentScreen screen) {
        this.screen = screen;
    }

    /**
     * OK (load) closes the message.
     */
    public final void load() {
        screen.app.hideMessage();
    }

    public final void save() {
    }
}
