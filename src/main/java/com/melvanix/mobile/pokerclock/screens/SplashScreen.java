/*
 * Loads resources one at a time, one per update, while showing a background image and a progress
 * bar. Each update loads the next image listed in imagePaths, or at later counts the locale
 * strings and then the alert sound, and advances both the load counter and the bar. When the
 * counter reaches getImageCount and more than three seconds have passed since the first update, it
 * pushes the main menu. Any IOException aborts with a RuntimeException.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.support.MidiPlayer;
import com.melvanix.mobile.pokerclock.ui.ProgressBar;

public final class SplashScreen extends Scene {
    private ClockCanvas game;

    private ProgressBar   progress;
    private int         centerX;

    private long        elapsed;
    /**
     * -1 marks that no update has run yet, so the first update adds zero to elapsed.
     */
    private long        lastTime = -1;

    public SplashScreen(ClockCanvas game, ProgressBar progress) {
        this.game = game;
        this.progress = progress;
        centerX = game.getWidth() / 2;
    }

    public final boolean update(long time) {
        if (lastTime == -1) {
            lastTime = time;
        }
        elapsed += time - lastTime;
        lastTime = time;

        GameResources resources;
        boolean done = false;

        try {
            resources = game.resources;
            String path;
            // Images come first, one per call, each stored at the same index as its path.
            if (resources.loadedCount < resources.imagePaths.length) {
                path = resources.imagePaths[resources.loadedCount];
                InputStream in = resources.loader.openResource(path);
                resources.images[resources.loadedCount] = Image
                        .createImage(in);
                in.close();
            } else {
                // Past the images, the counter value picks the step: 24 loads the locale file
                // named by the configured language, 25 loads the alert sound, and other values
                // load nothing.
                switch (resources.loadedCount) {
                /*
                 * load locale
                 */
                case 24:
                    String localeFile = "/mgf_"
                            + resources.loader.config.language
                            + ".locale";
                    resources.labels.load(resources.loader.openResource(localeFile));
                    break;
                case 25:
                    resources.alertSound = new MidiPlayer(
                            resources.loader.openResource("/alert_2.mid"));
                    break;
                }
            }

            resources.loadedCount++;
            // The counter advances even when nothing was loaded, and done compares it with
            // getImageCount rather than imagePaths.length.
            done = resources.loadedCount >= resources.getImageCount();

            if (progress.step < progress.steps) {
                progress.step++;
            }
            // Even when loading finishes early, the splash stays up until more than 3000 ms have
            // passed; for example, loading done at 1200 ms waits for a later update past 3000 ms.
            if (done && elapsed > 3000L) {
                game.pushScreen(new MainMenuScreen(game), false);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Failed to load resources. "
                    + e.getMessage());
        }

        return true;
    }

    public final void paint(Graphics g) {

        GameResources resources = game.resources;
        // The background is the first image loaded, so it appears only after the first update.
        if (resources.images[0] != null) {
            g.drawImage(resources.images[0], 0, 0, Graphics.LEFT
                    | Graphics.TOP);
        }
        // The bar sits at the bottom edge and is one bar height tall.
        int y = game.getHeight() - progress.height;
        g.setColor(0xFFCC00);
        // The bar grows by stepWidth per step. For example, step 10 and stepWidth 6 give 60 px,
        // starting at centerX - width/2.
        g.fillRect(centerX - progress.width / 2, y, (progress.step
                * progress.stepWidth), progress.height);
    }
}
