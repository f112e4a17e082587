/*
 * Reads the device profile from the JAD descriptor: language, screen size, fonts, key codes and
 * vendor soft keys. startWith rewrites one piece of text in a copy of pokerclock.jad and starts
 * the phone with that copy, so each case differs from the default in one entry. A bad key code
 * drops only the key codes, while a missing font drops the whole profile.
 */
package com.melvanix.mobile.pokerclock.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;

public class DeviceProfileTest {

    /**
     * Reads pokerclock.jad from the working directory, replaces plain text, and writes the result
     * to a temp file deleted when the JVM exits. Text that isn't found leaves the descriptor
     * unchanged. The phone is started without booting.
     */
    private static DeviceProfile startWith(String replace, String with) throws Exception {
        String jad = new String(Files.readAllBytes(new File("pokerclock.jad").toPath()), "UTF-8");
        File file = File.createTempFile("pokerclock", ".jad");
        file.deleteOnExit();
        Files.write(file.toPath(), jad.replace(replace, with).getBytes("UTF-8"));
        return Phone.startWith(file.getPath()).canvas.config;
    }

    @Test
    public void fontsKeysAndVendorComeFromTheDescriptor() throws Exception {
        DeviceProfile profile = Phone.start().canvas.config;
        assertEquals("en", profile.language);
        assertEquals(176, profile.screenWidth);
        assertEquals(220, profile.screenHeight);
        assertEquals(FontSpec.NORMAL, profile.fonts[0].size);
        assertEquals(1, profile.fonts[0].style);
        assertEquals(FontSpec.TINY, profile.fonts[5].size);
        assertEquals(0, profile.fonts[5].style);
        assertTrue(profile.hasKeyCodes);
        assertEquals(-3, profile.keyLeft);
        assertEquals(-1, profile.keyUp);
        assertEquals(-4, profile.keyRight);
        assertEquals(-2, profile.keyDown);
        assertEquals(-5, profile.keyFire);
        // The generic device has no vendor, so vendor is -1 and the left soft key is -6.
        assertEquals(-1, profile.vendor);
        assertEquals(-6, profile.leftSoftKey);
        assertTrue(profile.isLargeScreen());

        // A Motorola device swaps the soft keys to -21 and -22.
        DeviceProfile motorola = startWith("Device: generic", "Device: Motorola ");
        assertTrue(motorola.isMotorola());
        assertEquals(-21, motorola.leftSoftKey);
        assertEquals(-22, motorola.rightSoftKey);

        // A zero size in the descriptor takes the canvas's own size.
        DeviceProfile canvasSize = startWith("ScreenSize: 176x220", "ScreenSize: 0x0");
        assertEquals(176, canvasSize.screenWidth);
        assertTrue(canvasSize.screenHeight > 0);

        // A non-numeric key code turns off only the key codes; the fonts still load.
        DeviceProfile noKeys = startWith("keycodeFire: -5", "keycodeFire: fire");
        assertFalse(noKeys.hasKeyCodes);
        assertEquals(FontSpec.NORMAL, noKeys.fonts[0].size);
    }

    @Test
    public void aMissingFontDropsTheWholeProfile() throws Exception {
        // Removing one font entry empties the profile wholesale: fonts, language and key codes all
        // fall back.
        DeviceProfile fallback = startWith("bodyTextFont: small", "");
        assertNull(fallback.fonts);
        assertNull(fallback.language);
        assertFalse(fallback.hasKeyCodes);
    }
}
