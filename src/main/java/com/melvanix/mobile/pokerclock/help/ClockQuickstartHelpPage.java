/*
 * Help topic built from the help.clock_quickstart keys, the page the quick-start clock opens from
 * its menu; next goes to expert mode, previous to quickstart.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class ClockQuickstartHelpPage extends HelpPage {

    public ClockQuickstartHelpPage(PropertyLoader strings) {
        super(strings, "help.clock_quickstart.title", "help.clock_quickstart.text");
    }

    protected HelpPage next() {
        return new ExpertModeHelpPage(strings);
    }

    protected HelpPage previous() {
        return new QuickstartHelpPage(strings);
    }
}
