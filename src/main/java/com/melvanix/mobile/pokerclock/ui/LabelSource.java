/*
 * Pairs a raw value with a display text. Each subclass decides how getText derives the text.
 */
package com.melvanix.mobile.pokerclock.ui;

public abstract class LabelSource {

    public Object value;

    public LabelSource(Object value) {
        this.value = value;
    }

    public abstract String getText();

}
