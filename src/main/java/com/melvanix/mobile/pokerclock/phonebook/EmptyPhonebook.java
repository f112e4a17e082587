package com.melvanix.mobile.pokerclock.phonebook;

import com.melvanix.mobile.pokerclock.core.phonebook.Phonebook;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;

/**
 * The Phonebook implementation that is NEVER enabled. Returns failure when
 * trying to {@link #refresh()}. Can be used on devices that do not support
 * reading the SIM for contacts. There is a PropertyLoader key present
 * "phonebook.error.not_supported".
 * 
 * @see Phonebook
 */
public final class EmptyPhonebook implements Phonebook {

    /**
     * Returns <code>null</code> as {@link EmptyPhonebook} never has any
     * names.
     * 
     * @return <code>null</code>
     */
    public String getItemName(int index) {
        return null;
    }

    /**
     * Returns <code>null</code> as {@link EmptyPhonebook} never has any
     * labels.
     * 
     * @return <code>null</code>
     */
    public String[] getItemLabels(int index) {
        return null;
    }

    /**
     * Returns 0 as {@link EmptyPhonebook} never has any contacts.
     * 
     * @return 0
     */
    public int getItemCount() {
        return 0;
    }

    /**
     * Always visible
     * 
     * @return true
     */
    public boolean isVisible() {
        // Visible but never enabled, so it can be shown without being selected.
        return true;
    }
    

    /**
     * Never ready to be selected because it is not implemented
     * 
     * @return false
     */
    public boolean isEnabled() {
        // Because this is always false, callers should not reach the item getters, which return
        // null and 0.
        return false;
    }

    /**
     * Throws an uncaught exception as the "read-SIM-function" cannot be
     * implemented on this phone. Do not call this method.
     * 
     * @throws Exception
     */
    public void refresh() throws Exception {
        // This exception has no message, so an error shown to the user must come from localize,
        // not getMessage.
        throw new Exception();
    }

    /**
     * Returns the localized "not supported" error message.
     * 
     * @param loader the loader providing the localized texts
     * @return the localized error message
     */
    public String localize(PropertyLoader loader) {
        // Always the not-supported text, unlike the PIM phonebook's default error.
        return loader.getValue("phonebook.error.not_supported");
    }
}
