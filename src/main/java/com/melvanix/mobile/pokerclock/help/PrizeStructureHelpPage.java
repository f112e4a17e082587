/*
 * Help topic built from the help.prizestructure keys; next leads to the clock expert-mode topic
 * and previous back to re-buy and add-ons.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class PrizeStructureHelpPage extends HelpPage {

    public PrizeStructureHelpPage(PropertyLoader strings) {
        super(strings, "help.prizestructure.title", "help.prizestructure.text");
    }

    protected HelpPage next() {
        return new ClockExpertModeHelpPage(strings);
    }

    protected HelpPage previous() {
        return new RebuyAndAddonsHelpPage(strings);
    }
}
