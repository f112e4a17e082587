/*
 * Help topic built from the help.rebuyandaddons keys; next leads to prize structure and previous
 * back to blinds, each step making a fresh page.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class RebuyAndAddonsHelpPage extends HelpPage {

    public RebuyAndAddonsHelpPage(PropertyLoader strings) {
        super(strings, "help.rebuyandaddons.title", "help.rebuyandaddons.text");
    }

    protected HelpPage next() {
        return new PrizeStructureHelpPage(strings);
    }

    protected HelpPage previous() {
        return new BlindsHelpPage(strings);
    }
}
