/*
 * Help topic built from the help.chipsandmoney keys; next leads on to blinds and previous back to
 * managing players, each as a new page sharing this loader.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class ChipsAndMoneyHelpPage extends HelpPage {

    public ChipsAndMoneyHelpPage(PropertyLoader strings) {
        super(strings, "help.chipsandmoney.title", "help.chipsandmoney.text");
    }

    protected HelpPage next() {
        return new BlindsHelpPage(strings);
    }

    protected HelpPage previous() {
        return new ManagePlayersHelpPage(strings);
    }
}
