/*
 * Help topic built from the help.about title and text keys; next wraps round to the main page and
 * previous returns to send-to-friend.
 */
package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

public final class AboutHelpPage extends HelpPage {

    public AboutHelpPage(PropertyLoader strings) {
        super(strings, "help.about.title", "help.about.text");
    }

    protected HelpPage next() {
        return new MainHelpPage(strings);
    }

    protected HelpPage previous() {
        return new SendToFriendHelpPage(strings);
    }
}
