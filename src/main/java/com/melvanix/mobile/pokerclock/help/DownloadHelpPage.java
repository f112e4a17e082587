/*
 * Help topic built from the help.download keys; next leads to send-to-friend and previous back to
 * the clock expert-mode topic, each a fresh page.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class DownloadHelpPage extends HelpPage {

    public DownloadHelpPage(PropertyLoader strings) {
        super(strings, "help.download.title", "help.download.text");
    }

    protected HelpPage next() {
        return new SendToFriendHelpPage(strings);
    }

    protected HelpPage previous() {
        return new ClockExpertModeHelpPage(strings);
    }
}
