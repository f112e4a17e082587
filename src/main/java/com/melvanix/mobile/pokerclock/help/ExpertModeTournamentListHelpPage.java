/*
 * Help topic built from the help.tournamentlist keys; next leads to managing players and previous
 * back to expert mode, each call making a new page.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class ExpertModeTournamentListHelpPage extends HelpPage {

    public ExpertModeTournamentListHelpPage(PropertyLoader strings) {
        super(strings, "help.tournamentlist.title", "help.tournamentlist.text");
    }

    protected HelpPage next() {
        return new ManagePlayersHelpPage(strings);
    }

    protected HelpPage previous() {
        return new ExpertModeHelpPage(strings);
    }
}
