/*
 * Holds the shared assets for the clock screens: an image table sized from a fixed path list, six
 * font measurers, labels, an alert sound and two sprites. The fonts all use the MIDP proportional
 * face (64) in sizes large (16), medium (0) and small (8). Their bold variants use style 1 only
 * when the configuration reports a large screen. The role getters pass slot numbers to
 * ResourceLoader.selectFont; these match the indexes of the font properties PokerClock reads, and
 * no getter here uses slot 2, the soft-key font.
 */
package com.melvanix.mobile.pokerclock;

import com.melvanix.mobile.pokerclock.support.MidiPlayer;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.support.ResourceLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.TimeDisplay;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameResources {

  public ResourceLoader loader;
  public int loadedCount = 0;
  /**
   * images is allocated with one slot per entry here, so adding a path also grows the table and
   * the progress count.
   */
  public String[] imagePaths = {
    "/splash.png", "/header.png", "/footer.png",
    "/button_selected.png", "/button_unselected.png", "/clock.png",
    "/arrow.png", "/numbers.png", "/frame.png", "/button_small_selected.png",
    "/button_small_unselected.png", "/list_rounded_border.png", "/arrow_left.png",
    "/arrow_right.png", "/popup.png", "/player_button.png",
    "/background.png", "/checkbox_checked_selected.png",
    "/checkbox_checked_unselected.png", "/checkbox_unchecked_selected.png",
    "/checkbox_unchecked_unselected.png", "/popup_border.png", "/spark.png", "/cup.png"
  };
  public Image[] images;
  public TextMetrics largeFont;
  public TextMetrics largeBoldFont;
  public TextMetrics smallFont;
  public TextMetrics smallBoldFont;
  public TextMetrics tinyFont;
  public TextMetrics tinyBoldFont;
  public TimeDisplay timeDisplay;
  public PropertyLoader labels;
  public MidiPlayer alertSound;
  public Sprite playerButtonSprite;
  public Sprite popupBorderSprite;

  public GameResources(ResourceLoader loader) {
    this.loader = loader;
    images = new Image[imagePaths.length];
    labels = new PropertyLoader();
    // The second TextMetrics argument falls with font size: 2 for large, 1 for medium, 0 for
    // small.
    largeFont = new TextMetrics(Font.getFont(64, 0, 16), 2, loader.config);
    int largeStyle = 0;
    int smallStyle = 0;
    int tinyStyle = 0;
    // On other screens each bold variant keeps style 0 and so matches its plain font.
    if (loader.config.isLargeScreen()) {
      largeStyle = 1;
    }
    largeBoldFont = new TextMetrics(Font.getFont(64, largeStyle, 16), 2, loader.config);
    smallFont = new TextMetrics(Font.getFont(64, 0, 0), 1, loader.config);
    if (loader.config.isLargeScreen()) {
      smallStyle = 1;
    }
    smallBoldFont = new TextMetrics(Font.getFont(64, smallStyle, 0), 1, loader.config);
    tinyFont = new TextMetrics(Font.getFont(64, 0, 8), 0, loader.config);
    if (loader.config.isLargeScreen()) {
      tinyStyle = 1;
    }
    tinyBoldFont = new TextMetrics(Font.getFont(64, tinyStyle, 8), 0, loader.config);
  }

  public final int getImageCount() {
    // Two more than the 24 paths, so 26; PokerClock passes this count to the ProgressBar.
    return imagePaths.length + 1 + 1;
  }

  public final TextMetrics getTitleFont() {
    return loader.selectFont(0, this);
  }

  public final TextMetrics getButtonFont() {
    return loader.selectFont(1, this);
  }

  public final TextMetrics getAlertFont() {
    return loader.selectFont(3, this);
  }

  public final TextMetrics getListItemFont() {
    return loader.selectFont(4, this);
  }

  public final TextMetrics getTooltipFont() {
    return loader.selectFont(5, this);
  }

  public final TextMetrics getPopupFont() {
    return loader.selectFont(6, this);
  }

  public final TextMetrics getSmallButtonFont() {
    return loader.selectFont(7, this);
  }

  public final TextMetrics getBodyHeaderFont() {
    return loader.selectFont(8, this);
  }

  public final TextMetrics getBodyTextFont() {
    return loader.selectFont(9, this);
  }

  /**
   * Never narrower than 3 pixels, even when the list font's period is thinner.
   */
  public final int getSeparatorWidth() {
    return Math.max(3, getListItemFont().charWidth('.'));
  }

  public final int getButtonSeparatorWidth() {
    return getButtonFont().charWidth('.');
  }
}
