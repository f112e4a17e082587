/*
 * Animates a switch between two scenes by painting both, shifted sideways by a fraction of the
 * screen width that grows with each update. Once update has run enough steps, it makes the target
 * scene the canvas's current screen.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;

public final class SlideTransition extends Scene {

    /**
     * Fraction of the width for each step; for a 240 px screen the offsets are 96, 156, 192, 211,
     * 225 and 232 px.
     */
    private static final float[] OFFSETS = { 0.40f, 0.65f, 0.80f, 0.88f,
            0.94f, 0.97f              };

    private ClockCanvas          game;

    private Scene                from;
    private Scene                to;
    private int                  step;
    private boolean              reverse;

    private int[]                positions;

    public SlideTransition(ClockCanvas game, Scene from, Scene to,
            boolean reverse) {
        this.game = game;
        this.from = from;
        this.to = to;
        this.reverse = reverse;

        this.step = 0;

        positions = new int[OFFSETS.length];

        int s = game.getWidth();
        for (int i = 0; i < positions.length; i++) {
            positions[i] = (int) (s * OFFSETS[i]);
        }
    }

    public final boolean update(long time) {
        step++;
        // Switches on the fifth update, when step reaches 5, the last offset index.
        if (step >= positions.length - 1) {
            game.currentScreen = to;
        }
        return true;
    }

    public final void paint(Graphics g) {
        // Clamps step so that a paint after the switch keeps the last offset.
        if (step > positions.length - 1) {
            step = positions.length - 1;
        }

        g.translate(reverse ? -positions[step] : positions[step], 0);
        from.paint(g);

        // The target is drawn one full width beyond the old scene: to its left for a forward slide
        // and to its right for reverse.
        g
                .translate(reverse ? game.getWidth() : -game
                        .getWidth(), 0);
        to.paint(g);
    }
}
