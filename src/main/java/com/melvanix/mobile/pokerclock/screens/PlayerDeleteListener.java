/*
 * Answers a delete confirmation on the players screen. The left soft key removes the selected
 * player from both the tournament and the on-screen list and resets the payouts for the remaining
 * count; the right soft key only closes the message.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.util.Vector;

import com.melvanix.mobile.pokerclock.blinds.PayoutPresets;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

final class PlayerDeleteListener implements MessageListener {
    private final PlayersScreen screen;

    PlayerDeleteListener(PlayersScreen screen) {
        this.screen = screen;
    }

    public final void onLeftSoftKey() {
        Vector players = this.screen.tournament.players;
        // With no players the removal is skipped, but the message still closes.
        if (players.size() > 0) {
            players
                    .removeElement(this.screen.playerList.list
                            .getSelected().data);
            this.screen.playerList.list.removeSelected();
            this.screen.tournament.payouts = PayoutPresets
                    .forPlayerCount(this.screen.tournament.players
                            .size());
        }
        this.screen.app.hideMessage();
    }

    public final void onRightSoftKey() {
        this.screen.app.hideMessage();
    }
}
