/*
 * Runs the whole MIDlet in the emulator from wiped records. The splash must load every image, the
 * alert sound and the labels before the main menu appears. A pause and a resume must keep the
 * current screen. Exit must ask first, stay on the right soft key, and end the MIDlet after the
 * outro.
 */
package com.melvanix.mobile.pokerclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.melvanix.mobile.pokerclock.screens.MainMenuScreen;
import com.melvanix.mobile.pokerclock.screens.OutroScreen;
import com.melvanix.mobile.pokerclock.screens.Scene;
import com.melvanix.mobile.pokerclock.screens.SplashScreen;

public class StartTest {

    @Test
    public void splashLoadsEverythingThenExitAsksAndEndsTheMidlet() throws Exception {
        Phone phone = Phone.start();
        assertTrue(phone.screen() instanceof SplashScreen);
        phone.boot();

        GameResources resources = phone.canvas.resources;
        // Each image is checked with its path as the message, so a failure names the file that did
        // not load.
        for (int i = 0; i < resources.images.length; i++) {
            assertNotNull(resources.imagePaths[i], resources.images[i]);
        }
        assertNotNull(resources.alertSound);
        assertEquals("Exit", phone.text("softkey.exit"));
        assertTrue(phone.screen() instanceof MainMenuScreen);

        // A pause and a resume of the MIDlet keep the current screen.
        Scene before = phone.screen();
        // After the direct resume, phone.pause waits for the ticker to run again and pauses it, so
        // that the test alone steps the frames.
        phone.midlet.pauseApp();
        phone.midlet.startApp();
        phone.pause();
        assertSame(before, phone.screen());

        phone.press(Phone.SOFT_RIGHT);
        assertEquals(phone.text("mainmenu.alert.exit.text"), phone.message());
        phone.press(Phone.SOFT_RIGHT);
        assertNull(phone.message());
        assertSame(before, phone.screen());

        // Right then left answers the exit question yes. The MIDlet context still exists during
        // the outro and is gone only after 3500 ms of frames.
        phone.press(Phone.SOFT_RIGHT, Phone.SOFT_LEFT);
        assertTrue(phone.screen() instanceof OutroScreen);
        assertNotNull(MIDletBridge.getMIDletContext(phone.midlet));
        phone.step(3500);
        assertNull(MIDletBridge.getMIDletContext(phone.midlet));
    }
}
