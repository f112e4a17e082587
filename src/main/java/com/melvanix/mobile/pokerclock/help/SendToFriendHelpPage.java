/*
 * Help topic built from the help.sendtofriend keys; next leads to about and previous back to
 * download, each step making a fresh page.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class SendToFriendHelpPage extends HelpPage {

    public SendToFriendHelpPage(PropertyLoader strings) {
        super(strings, "help.sendtofriend.title", "help.sendtofriend.text");
    }

    protected HelpPage next() {
        return new AboutHelpPage(strings);
    }

    protected HelpPage previous() {
        return new DownloadHelpPage(strings);
    }
}
