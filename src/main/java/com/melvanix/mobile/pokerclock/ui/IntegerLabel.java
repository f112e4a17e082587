/*
 * A label whose value is an Integer and whose text is fixed when it is built. The text is either
 * the value's toString or a string the caller supplies.
 */
package com.melvanix.mobile.pokerclock.ui;

public final class IntegerLabel extends LabelSource {

    private String text;

    public IntegerLabel(Integer value) {
        // A null value throws a NullPointerException here, through toString.
        this(value, value.toString());
    }

    public IntegerLabel(Integer value, String text) {
        super(value);
        this.text = text;
    }

    public final String getText() {
        return text;
    }

}
