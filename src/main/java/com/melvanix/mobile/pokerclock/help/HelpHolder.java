package com.melvanix.mobile.pokerclock.help;

/**
 * Holds the help page that the help screen shows; the pages replace it when leafing.
 */
public final class HelpHolder {

    public HelpPage page;

    public HelpHolder(HelpPage page) {
        this.page = page;
    }
}
