package com.melvanix.mobile.pokerclock.core.phonebook;

import com.melvanix.mobile.pokerclock.support.PropertyLoader;

/**
 * The phone's contacts: a name and one or more numbers for each item, read by refresh.
 */
public interface Phonebook {

    String getItemName(int index);

    String[] getItemLabels(int index);

    int getItemCount();

    /**
     * True when a fresh phonebook should be taken before the next refresh.
     */
    boolean isVisible();

    /**
     * True once the items have been read and can be listed.
     */
    boolean isEnabled();

    void refresh() throws Exception;

    /**
     * Returns the localized message telling why refresh failed.
     */
    String localize(PropertyLoader loader);
}
