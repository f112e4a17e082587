package com.melvanix.mobile.pokerclock;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.melvanix.mobile.pokerclock.screens.Scene;
import com.melvanix.mobile.pokerclock.ui.MessageBox;

/**
 * The PokerClock MIDlet started in MicroEmulator's headless runtime with the project's descriptor.
 * The MIDlet's own ticker is paused, so the test steps the frames and presses the keys itself.
 */
public final class Phone {
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int FIRE = -5;
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;

    public final PokerClock midlet;
    public final ClockCanvas canvas;
    private long time;

    private Phone(PokerClock midlet) {
        this.midlet = midlet;
        this.canvas = (ClockCanvas) Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Pauses the MIDlet once its ticker runs (a ticker stopped before it runs would start anyway),
     * so that only the test steps the frames. The ticker may have run frames: time goes on from
     * there, with a frame or two before the next key so that no key meets a long gap.
     */
    public void pause() throws InterruptedException {
        for (int i = 0; i < 200 && !tickerRunning(); i++) {
            Thread.sleep(10);
        }
        midlet.pauseApp();
        Thread.sleep(120);
        time = Math.max(time, System.currentTimeMillis()) + 1000;
        step(100);
    }

    private boolean tickerRunning() {
        Object ticker = read(midlet, "ticker");
        return ticker != null && ((Boolean) read(ticker, "running")).booleanValue();
    }

    /** A new phone: saved records are wiped first. */
    public static Phone start() throws Exception {
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        return restart();
    }

    /** A new start of the MIDlet that keeps the record stores of the last one. */
    public static Phone restart() throws Exception {
        return startWith("pokerclock.jad");
    }

    public static Phone startWith(String descriptor) throws Exception {
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] { "--rms", "file", "--appclassloader", "system", "--propertiesjad",
                descriptor, PokerClock.class.getName() });
        for (int i = 0; i < 200; i++) {
            MIDlet now = MIDletBridge.getCurrentMIDlet();
            if (now != before && now instanceof PokerClock && ((PokerClock) now).slots != null
                    && Display.getDisplay(now).getCurrent() instanceof ClockCanvas) {
                Phone phone = new Phone((PokerClock) now);
                phone.pause();
                return phone;
            }
            Thread.sleep(25);
        }
        throw new IllegalStateException("MIDlet did not start");
    }

    /** Steps the splash until the main menu is up. */
    public Phone boot() {
        step(3500);
        return this;
    }

    public void step(long millis) {
        for (long t = 0; t < millis; t += 50) {
            time += 50;
            canvas.update(time);
        }
    }

    /** Lets a long time pass in one frame, then settles. */
    public void jump(long millis) {
        time += millis;
        canvas.update(time);
        step(100);
    }

    /** Presses and releases each key, letting transitions finish after each. */
    public void press(int... keys) {
        for (int key : keys) {
            canvas.keyPressed(key);
            step(50);
            canvas.keyReleased(key);
            step(400);
        }
    }

    /**
     * Presses a key on a thread of its own, as the ticker would step it: a frame that ends the
     * MIDlet never returns from painting once the emulator has let the MIDlet go.
     */
    public void pressAndLetGo(final int key) {
        Thread thread = new Thread() {
            public void run() {
                press(key);
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    public Scene screen() {
        return canvas.currentScreen;
    }

    public Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Whether the display shows the displayable; the emulator switches displays a moment later. */
    public boolean shows(Displayable displayable) throws InterruptedException {
        for (int i = 0; i < 200 && current() != displayable; i++) {
            Thread.sleep(10);
        }
        return current() == displayable;
    }

    /** The text of the message box that is up, or null. */
    public String message() {
        MessageBox box = (MessageBox) read(canvas, "message");
        if (box == null) {
            return null;
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < box.lines.length; i++) {
            text.append(i == 0 ? "" : " ").append(box.lines[i]);
        }
        return text.toString();
    }

    /** Invokes a command on a TextBox or List the app shows, as its soft key would. */
    public void command(Displayable displayable, Command command) throws Exception {
        Method getter = Displayable.class.getDeclaredMethod("getCommandListener");
        getter.setAccessible(true);
        ((CommandListener) getter.invoke(displayable)).commandAction(command, displayable);
        for (int i = 0; i < 200 && current() == displayable; i++) {
            Thread.sleep(10);
        }
        step(400);
    }

    public String text(String key) {
        return canvas.resources.labels.getValue(key);
    }

    public static Object read(Object target, String name) {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + name);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                delete(children[i]);
            }
        }
        file.delete();
    }
}
