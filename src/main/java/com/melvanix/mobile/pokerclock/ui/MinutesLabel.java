/*
 * Shows a Long millisecond count as whole minutes, dropping the remainder: 150000 ms shows "2".
 */
package com.melvanix.mobile.pokerclock.ui;

public final class MinutesLabel extends LabelSource {
    
    public MinutesLabel(Long value) {
        super(value);
    }

    public final String getText() {
        return "" + ((Long) value).longValue() / 1000 / 60;
    }

}
