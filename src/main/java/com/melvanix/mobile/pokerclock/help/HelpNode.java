package com.melvanix.mobile.pokerclock.help;

/**
 * The answer to a message box: load is the left soft key, save the right one.
 */
public interface HelpNode {

    void load();

    void save();
}
