package com.melvanix.mobile.pokerclock.ui;

public final class ProgressBar {

    public int width;
    public int steps;
    public int step;
    public int stepWidth;
    public int height;

    public ProgressBar(int width, int steps) {
        this.width = width;
        this.height = 2;
        this.steps = steps;
        // Integer division rounds the step down, so 176 px over 26 steps gives 6 px; steps of 0
        // throws.
        this.stepWidth = width / steps;
    }

}
