/*
 * A label whose value is the string itself, returned unchanged.
 */
package com.melvanix.mobile.pokerclock.ui;

public final class StringLabel extends LabelSource {

    public StringLabel(String text) {
        super(text);
    }

    public final String getText() {
        return (String) value;
    }

}
