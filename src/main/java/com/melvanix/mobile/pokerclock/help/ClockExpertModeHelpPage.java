/*
 * Help topic built from the help.clock_expertmode keys, the page the expert clock opens from its
 * menu; next leads to download and previous to prize structure.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class ClockExpertModeHelpPage extends HelpPage {

    public ClockExpertModeHelpPage(PropertyLoader strings) {
        super(strings, "help.clock_expertmode.title", "help.clock_expertmode.text");
    }

    protected HelpPage next() {
        return new DownloadHelpPage(strings);
    }

    protected HelpPage previous() {
        return new PrizeStructureHelpPage(strings);
    }
}
