package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.PopupMenu;
import com.melvanix.mobile.pokerclock.ui.TextLine;

/**
 * Common functionality shared by screens that can show menu buttons.
 * <p/>
 * Each screen paints a header image, a title row, a content area,
 * a softkey bar at the bottom and an optional pop-up menu.
 */
public abstract class MenuScreen extends Scene {
    /**
     * Stores the application context reference.
     */
    protected ClockCanvas app;

    /**
     * Header background image.
     */
    Image background;

    /**
     * Softkey bar image.
     *
     * @see #paintSoftkeys(Graphics)
     */
    private Image softkeyBar;

    /**
     * Arrow image painted above the softkey bar.
     */
    protected Image arrowImage;

    /**
     * The text metrics used for the title.
     */
    protected TextMetrics textFont;

    /**
     * The text metrics used for the softkey button labels.
     */
    private TextMetrics labelFont;

    /**
     * The pop-up menu.
     *
     * @see #toggleMenu()
     */
    PopupMenu menuList;

    /**
     * The height of the title row.
     */
    private int titleHeight;

    /**
     * The height of the header background image.
     */
    protected int headerHeight;

    /**
     * The horizontal padding of the title and the softkey labels.
     */
    int padding;

    /**
     * The height of the bottom button area.
     */
    protected int footerHeight;

    /**
     * The second line of the screen title (may be empty).
     *
     * @see #setTitle2(String)
     * @see #paintTitle(Graphics, int, int)
     */
    protected String title2 = "";

    /**
     * Indicates whether the arrow above the softkey bar should be shown.
     */
    boolean showArrow = true;

    /**
     * Creates a new screen.
     *
     * @param app reference to the parent canvas.
     */
    public MenuScreen(ClockCanvas app) {
        this.app = app;
        final GameResources resources = app.resources;
        background = resources.images[1];
        softkeyBar = resources.images[2];
        arrowImage = resources.images[16];
        textFont = resources.getTitleFont();
        labelFont = resources.loader.selectFont(2, resources);
        // The title row is 1.4 times the font height, truncated; for example, a 20 px font gives a
        // 28 px row.
        titleHeight = (int) (textFont.height * 1.4);
        // Horizontal padding is the width of a '.' in the title font.
        padding = textFont.charWidth('.');
        headerHeight = background.getHeight();
        footerHeight = softkeyBar.getHeight();
        // The popup border sprite is built once and shared through the resources by every menu screen.
        if (resources.popupBorderSprite == null) {
            final Image border = resources.images[21];
            // The image is a strip of 5 equal frames; for example, a 250 px wide strip gives 50 px
            // frames.
            resources.popupBorderSprite = new Sprite(border, border.getWidth() / 5, border.getHeight());
        }
        // The pop-up menu's bottom edge is the top of the softkey bar.
        menuList = new PopupMenu(this, resources.popupBorderSprite, app.getHeight() - footerHeight);
    }

    /**
     * Assigns the second line of the title bar at the top of the screen.
     *
     * @param title contains information about the list that it is displayed beneath.
     */
    public void setTitle2(String title) {
        // Shorten the title if it doesn't fit.
        final int maxWidth = app.getWidth() - 2 * padding;
        final int textWidth = textFont.stringWidth(title);
        final TextMetrics font = textFont;
        // The title is shortened only when it is at least as wide as the space between the
        // paddings.
        if (maxWidth - textWidth <= 0) {
            // The search starts one character short and stops at the longest prefix strictly
            // narrower than maxWidth.
            int strlen = title.length() - 1;
            // Binary searching would be more efficient,
            // but character counts are likely to be small.
            while (strlen > 0) {
                // Check whether the prefix fits.
                if (font.font.substringWidth(title, 0, strlen) < maxWidth) {
                    break;
                }
                strlen--;
            }
            if (strlen > 3) {
                // The last three characters of the fitting prefix make room for the dots; for
                // example, a 10-character prefix keeps 7 characters plus "...".
                title = title.substring(0, strlen - 3);
                title += "...";
            } else {
                // If no prefix longer than the dots fits, only the dots are shown.
                title = "...";
            }
        }
        // Update the title.
        title2 = title;
    }

    /**
     * Returns the height of the title row.
     *
     * @return the title row height in pixels.
     */
    public int getTitleHeight() {
        return titleHeight;
    }


    /**
     * Intercepts special keys; delegates handling to the pop-up menu if it is shown.
     *
     * @param key numeric code for the keypad key.
     * @return true if a repaint is required.
     * @see #handleKey2(int)
     */
    public final boolean handleKey(int key) {
        // First check whether the menu is shown and handles the key.
        if (!menuList.visible || !menuList.handleEvent(key)) {
            // Key 5 toggles the menu. It is passed on to handleKey2 only when that toggle leaves
            // the menu closed.
            if (key == 5) {
                toggleMenu();
                // The menu has just been opened.
                if (menuList.visible) {
                    return true;
                }
            }
            // Otherwise let the screen handle the key.
            return handleKey2(key);
        }
        // The open menu consumed the key.
        return true;
    }

    /**
     * Handles a key that is not consumed by the pop-up menu.
     *
     * @param key keypad code.
     * @return true if a repaint is required.
     */
    protected abstract boolean handleKey2(int key);

    /**
     * Paints the background, the content, the header, the title,
     * the softkeys and the pop-up menu.
     *
     * @param graphics reference to the graphics context from the enclosing canvas.
     */
    public void paint(Graphics graphics) {
        // Clear the screen first.
        graphics.setColor(0x282828);
        // Paint order matters. The header image is drawn after the content, so it covers anything
        // the content draws above its area.
        graphics.fillRect(0, 0, app.getWidth(), app.getHeight());
        if (showArrow) {
            final int arrowX = app.getWidth();
            // The arrow is anchored bottom-right at the end of the content area, just above the
            // softkey bar. The content is painted after it and can cover it.
            final int arrowY = headerHeight + getTitleHeight() + getContentHeight();
            graphics.drawImage(arrowImage, arrowX, arrowY, Graphics.BOTTOM | Graphics.RIGHT);
        }
        paintContent(graphics, headerHeight + getTitleHeight(), getContentHeight());
        paintBackground(graphics);
        paintTitle(graphics, headerHeight, getTitleHeight());
        paintSoftkeys(graphics);
        // Then paint the menu on top.
        paintMenuItems(graphics);
    }

    /**
     * Paints the content area of the screen subclass.
     *
     * @param graphics reference to the graphics context.
     * @param top      y-coordinate where the content starts.
     * @param height   vertical space available for drawing.
     */
    public abstract void paintContent(Graphics graphics, int top, int height);

    /**
     * Paints the softkey bar and its labels at the bottom of the screen.
     *
     * @param sink reference to the graphics context provided by the parent canvas.
     */
    protected final void paintSoftkeys(Graphics sink) {
        final ClockCanvas app = this.app;
        final Image bars = softkeyBar;
        // The softkey bar is anchored to the bottom of the screen by its own height.
        sink.drawImage(bars, 0, app.getHeight() - bars.getHeight(), Graphics.TOP | Graphics.LEFT);

        // Paint the button labels.
        sink.setFont(labelFont.font);
        sink.setColor(0xFFFFFF);
        // The title is the left softkey label and the subtitle is the right one, both on the
        // screen's bottom edge.
        sink.drawString(title, padding, app.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        sink.drawString(subtitle, app.getWidth() - padding, app.getHeight(),
                Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Draws the pop-up menu when it is shown.
     *
     * @param graphics reference to the graphics context.
     */
    protected final void paintMenuItems(Graphics graphics) {
        menuList.paint(graphics);
    }


    /**
     * Paints the title in the usual location on top of the content pane.
     * <p/>
     * The second line is updated in {@link #setTitle2(String)}.
     *
     * @param graphics reference to the graphics context.
     * @param top      y-coordinate where the title starts.
     * @param height   vertical space reserved for drawing.
     */
    public void paintTitle(Graphics graphics, int top, int height) {
        graphics.setColor(0xFFCC00);
        graphics.setFont(textFont.font);
        // This centres the text in the title row using the row height, not the height argument;
        // for example, (28 − 20) / 2 puts the text 4 px below the row top.
        graphics.drawString(title2, padding, top + (getTitleHeight() - textFont.height) / 2,
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Displays the header background image.
     *
     * @param graphics reference to the graphics context.
     */
    protected final void paintBackground(Graphics graphics) {
        graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Returns the height of the space left for content.
     *
     * @return vertical space reserved for drawing.
     */
    public final int getContentHeight() {
        // For example, 320 − 40 header − 28 title − 30 footer gives 222 px of content height.
        return app.getHeight() - headerHeight - getTitleHeight() - footerHeight;
    }

    /**
     * Inserts a menu item to the pop-up list.
     * <p/>
     * The list is constructed layer after layer from the bottom.
     *
     * @param item a prebuilt label.
     */
    protected final void addItem(TextLine item) {
        menuList.addItem(item);
    }

    /**
     * Hides or shows the options menu.
     *
     * @return true if the menu is visible after the call.
     */
    protected boolean toggleMenu() {
        menuList.toggle();
        if (menuList.visible) {
            // Show the menu's softkey labels.
            final PropertyLoader labels = app.resources.labels;
            // Opening the menu pushes its softkey labels; reset pops them again after closing the
            // menu.
            pushHeader(labels.getValue("softkey.select"), labels.getValue("softkey.cancel"));
            return true;
        }
        return false;
    }

    /**
     * Called when a pop-up menu item is chosen.
     *
     * @param itemID identifier of the chosen menu item.
     */
    public void selectItem(int itemID) {
        // Do nothing by default.
    }

    /**
     * Toggles the pop-up menu and restores the previous softkey labels.
     */
    public void reset() {
        // This expects the menu to be open: the toggle closes it, then popHeader restores the
        // labels pushed when it opened.
        toggleMenu();
        popHeader();
    }
}
// End of file.
