/*
 * Help topic built from the help.quickstart keys; next leads to the clock quick-start topic and
 * previous back to the main page, each a new page.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class QuickstartHelpPage extends HelpPage {

    public QuickstartHelpPage(PropertyLoader strings) {
        super(strings, "help.quickstart.title", "help.quickstart.text");
    }

    protected HelpPage next() {
        return new ClockQuickstartHelpPage(strings);
    }

    protected HelpPage previous() {
        return new MainHelpPage(strings);
    }
}
