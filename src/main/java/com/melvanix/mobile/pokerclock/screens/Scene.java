/*
 * Base class for screens and transitions. By default update, paint, handleKey and handleCommand do
 * nothing, and those that return a value report false; it also holds the title and subtitle
 * strings.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;

public abstract class Scene {

    protected String  title    = "";
    protected String  subtitle = "";

    /**
     * Holds only one saved header, so a second pushHeader before popHeader overwrites it and
     * popHeader restores the most recent one.
     */
    private String    savedTitle = "", savedSubtitle = "";

    public boolean update(long time) {
        return false;
    }

    public void paint(Graphics g) {
    }

    public boolean handleKey(int key) {
        return false;
    }

    public boolean handleCommand(int Command) {
        return false;
    }

    public final void setTitle(String s) {
        title = s;
    }

    public final void setSubtitle(String s) {
        subtitle = s;
    }

    public void onEnter() {

    }

    public final void pushHeader(String title2, String subtitle2) {
        savedTitle = this.title;
        savedSubtitle = this.subtitle;
        this.title = title2;
        this.subtitle = subtitle2;
    }

    public final void popHeader() {
        this.title = savedTitle;
        this.subtitle = savedSubtitle;
    }
}
