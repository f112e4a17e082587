/*
 * Help topic built from the help.players keys; next leads to chips and money and previous back to
 * the tournament list topic, each a fresh page.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class ManagePlayersHelpPage extends HelpPage {

    public ManagePlayersHelpPage(PropertyLoader strings) {
        super(strings, "help.players.title", "help.players.text");
    }

    protected HelpPage next() {
        return new ChipsAndMoneyHelpPage(strings);
    }

    protected HelpPage previous() {
        return new ExpertModeTournamentListHelpPage(strings);
    }
}
