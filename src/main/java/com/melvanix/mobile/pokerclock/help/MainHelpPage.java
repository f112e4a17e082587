/*
 * Help topic built from the help.main keys; next goes to quickstart and previous wraps round to
 * the about topic, closing the ring.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class MainHelpPage extends HelpPage {

    public MainHelpPage(PropertyLoader strings) {
        super(strings, "help.main.title", "help.main.text");
    }

    protected HelpPage next() {
        return new QuickstartHelpPage(strings);
    }

    protected HelpPage previous() {
        return new AboutHelpPage(strings);
    }
}
