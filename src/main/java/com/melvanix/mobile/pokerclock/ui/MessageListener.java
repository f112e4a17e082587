package com.melvanix.mobile.pokerclock.ui;

/**
 * The answer to a message box, by soft key.
 */
public interface MessageListener {

    void onLeftSoftKey();

    void onRightSoftKey();
}
