/*
 * Help topic built from the help.expertmode keys; next leads to the tournament list topic and
 * previous back to the clock quick-start topic.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class ExpertModeHelpPage extends HelpPage {

    public ExpertModeHelpPage(PropertyLoader strings) {
        super(strings, "help.expertmode.title", "help.expertmode.text");
    }

    protected HelpPage next() {
        return new ExpertModeTournamentListHelpPage(strings);
    }

    protected HelpPage previous() {
        return new ClockQuickstartHelpPage(strings);
    }
}
