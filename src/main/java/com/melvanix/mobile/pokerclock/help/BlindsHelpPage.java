/*
 * Help topic built from the help.blinds title and text keys; next leads to the re-buy and add-ons
 * topic, previous back to chips and money.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class BlindsHelpPage extends HelpPage {

    public BlindsHelpPage(PropertyLoader strings) {
        super(strings, "help.blinds.title", "help.blinds.text");
    }

    protected HelpPage next() {
        return new RebuyAndAddonsHelpPage(strings);
    }

    protected HelpPage previous() {
        return new ChipsAndMoneyHelpPage(strings);
    }
}
