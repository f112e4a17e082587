package com.melvanix.mobile.pokerclock.help;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

/**
 * One help topic: a title and a text from the locale, and its neighbours in the ring of topics.
 */
public abstract class HelpPage {

    protected final PropertyLoader strings;
    private final String headerKey;
    private final String bodyKey;

    protected HelpPage(PropertyLoader strings, String headerKey, String bodyKey) {
        this.strings = strings;
        this.headerKey = headerKey;
        this.bodyKey = bodyKey;
    }

    public final String getHeader() {
        return strings.getValue(headerKey);
    }

    public final String getBody() {
        return strings.getValue(bodyKey);
    }

    public final void setNextPage(HelpHolder holder) {
        holder.page = next();
    }

    public final void setPreviousPage(HelpHolder holder) {
        holder.page = previous();
    }

    protected abstract HelpPage next();

    protected abstract HelpPage previous();
}
