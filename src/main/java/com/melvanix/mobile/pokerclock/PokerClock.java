/*
 * Acts as the MIDlet entry point. On first start it reads JAD properties into a DeviceProfile,
 * falling back to a default profile if any needed property is missing or malformed. It then builds
 * the save-slot table and the ClockCanvas. A start that does not follow a pause shows the splash
 * screen with a progress bar and, once per table, records which slots exist. Every start makes the
 * canvas current and launches a new ClockThread, which pauseApp and destroyApp stop by clearing
 * its running flag.
 */
package com.melvanix.mobile.pokerclock;

import com.melvanix.mobile.pokerclock.recordstore.SlotTable;
import com.melvanix.mobile.pokerclock.screens.SplashScreen;
import com.melvanix.mobile.pokerclock.support.FontSpec;
import com.melvanix.mobile.pokerclock.support.ClockThread;
import com.melvanix.mobile.pokerclock.support.DeviceProfile;
import com.melvanix.mobile.pokerclock.support.RecordStorage;
import com.melvanix.mobile.pokerclock.ui.ProgressBar;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PokerClock extends MIDlet {

  private ClockCanvas game;
  private ClockThread ticker;
  private boolean paused = false;
  public SlotTable slots;
  private int screenWidth = 0;
  private int screenHeight = 0;

  @Override
  protected void startApp() {
    Display display = Display.getDisplay(this);
    // game survives pause and resume, so this set-up runs only once per instance.
    if (game == null) {
      DeviceProfile profile;
      try {
        String appProperty;
        int separator;
        try {
          appProperty = getAppProperty("ScreenSize");
          // ScreenSize is width x height, e.g. 240x320 gives 240 and 320. A missing property or a
          // missing x throws, which leads to the default profile.
          separator = appProperty.indexOf("x");
          screenWidth = Integer.parseInt(appProperty.substring(0, separator));
          screenHeight = Integer.parseInt(appProperty.substring(separator + 1, appProperty.length()));
        } catch (Exception e) {
          throw e;
        }
        int[] fontHeights = getFontHeights();
        String device = getAppProperty("Device");
        // A Device value equal to one fixed vendor name, ignoring case and outer spaces, gives 0,
        // and any other value gives -2. A missing Device throws into the default profile.
        int vendor = device.trim().equalsIgnoreCase("motorola") ? 0 : (-2);
        int[] keyCodes = getKeyCodes();
        String language = getAppProperty("MGF-Language");
        // Only the exact string true enables bold fonts; a missing property gives false.
        boolean bold = "true".equals(getAppProperty("canuseboldfonts"));
        // These indexes are the slot numbers that GameResources' font getters pass to selectFont.
        FontSpec[] fonts = new FontSpec[10];
        fonts[0] = parseFont(getAppProperty("titleFont"));
        fonts[1] = parseFont(getAppProperty("buttonFont"));
        fonts[2] = parseFont(getAppProperty("softKeyFont"));
        fonts[3] = parseFont(getAppProperty("alertFont"));
        fonts[4] = parseFont(getAppProperty("listItemLabelFont"));
        fonts[5] = parseFont(getAppProperty("listItemTooltipFont"));
        fonts[6] = parseFont(getAppProperty("popupMenuFont"));
        fonts[7] = parseFont(getAppProperty("smallButtonFont"));
        fonts[8] = parseFont(getAppProperty("bodyHeaderFont"));
        fonts[9] = parseFont(getAppProperty("bodyTextFont"));
        profile = new DeviceProfile(screenWidth, screenHeight, fontHeights, vendor, keyCodes, language, bold, fonts);
      } catch (Exception e) {
        // Any exception above replaces the whole profile with defaults, and values already read
        // are dropped.
        profile = new DeviceProfile();
      }
      // Built outside the try, so the slot table exists even when the default profile is used.
      slots = new SlotTable(new RecordStorage(getAppProperty("MIDlet-Version")));
      game = new ClockCanvas(profile);
      game.clock = this;
      game.display = display;
    }
    // After a pause the current screen is kept; otherwise the splash screen starts again with a
    // bar sized to getImageCount.
    if (!paused) {
      GameResources gameResources = game.resources;
      ProgressBar progressBar = new ProgressBar(game.getWidth(), gameResources.getImageCount());
      game.currentScreen = new SplashScreen(game, progressBar);
      SlotTable slotTable = slots;
      // Slot existence is probed only while modified is false; setting it true makes later starts
      // skip the record store scan.
      if (!slotTable.modified) {
        for (int index = 0; index < slotTable.slotInUse.length; index++) {
          slotTable.slotInUse[index] = RecordStorage.exists(SlotTable.slotRecordName(index));
        }
        slotTable.modified = true;
      }
    }
    display.setCurrent(game);
    // A fresh ticker on each start, because pauseApp and destroyApp drop the previous one.
    ticker = new ClockThread(game);
    new Thread(ticker).start();
    paused = false;
  }

  /**
   * One missing or non-numeric key code makes the whole result null. The order is the one
   * DeviceProfile reads: left, up, right, down, fire.
   */
  private int[] getKeyCodes() {
    try {
      int[] keyCodes = new int[5];
      keyCodes[0] = Integer.parseInt(getAppProperty("keycodeLeft"));
      keyCodes[1] = Integer.parseInt(getAppProperty("keycodeUp"));
      keyCodes[2] = Integer.parseInt(getAppProperty("keycodeRight"));
      keyCodes[3] = Integer.parseInt(getAppProperty("keycodeDown"));
      keyCodes[4] = Integer.parseInt(getAppProperty("keycodeFire"));
      return keyCodes;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * A failed parse leaves that entry and the ones after it at -1. A missing property reaches
   * parseInt as null, which throws NumberFormatException.
   */
  private int[] getFontHeights() {
    String[] properties = new String[3];
    properties[0] = getAppProperty("FontHeightSmall");
    properties[1] = getAppProperty("FontHeightMedium");
    properties[2] = getAppProperty("FontHeightLarge");
    int[] heights = { -1, -1, -1 };
    try {
      heights[0] = Integer.parseInt(properties[0]);
      heights[1] = Integer.parseInt(properties[1]);
      heights[2] = Integer.parseInt(properties[2]);
    } catch (NumberFormatException e) {
    }
    return heights;
  }

  private static FontSpec parseFont(String spec) {
    FontSpec font = new FontSpec();
    // Values match the MIDP Font constants: 16 large, 0 medium, 8 small; style 1 is bold. "large"
    // is tested first, and anything unmatched is small. A null spec throws.
    if (spec.indexOf("large") != -1) {
      font.size = FontSpec.HUGE;
    }
    else if (spec.indexOf("medium") != -1) {
      font.size = FontSpec.NORMAL;
    }
    else {
      font.size = FontSpec.TINY;
    }
    if (spec.indexOf("bold") != -1) {
      font.style = 1;
    }
    else {
      font.style = 0;
    }
    return font;
  }

  @Override
  protected void pauseApp() {
    stopTicker();
    paused = true;
  }

  @Override
  protected void destroyApp(boolean unconditional) {
    stopTicker();
  }

  private void stopTicker() {
    if (ticker != null) {
      // Only clears the flag; the thread is neither joined nor interrupted here.
      ticker.running = false;
    }
    ticker = null;
  }
}
