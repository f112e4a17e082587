package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.BlindScheduleBuilder;
import com.melvanix.mobile.pokerclock.blinds.ClockState;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.help.QuickstartHelpPage;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IconItem;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.NumberMetrics;
import com.melvanix.mobile.pokerclock.ui.ScrollList;
import com.melvanix.mobile.pokerclock.ui.TextLine;

/**
 * Quickstart screen listing the preset tournaments.
 */
public final class QuickStartScreen extends MenuScreen {

    /**
     * Creates a new quickstart screen.
     *
     * @param app reference to the parent canvas.
     */
    public QuickStartScreen(ClockCanvas app) {
        super(app);
        // Fill in the title and softkey labels.
        final GameResources resources = app.resources;
        final PropertyLoader labels = resources.labels;
        setTitle2(labels.getValue("quickstart.title"));
        setTitle(labels.getValue("softkey.options"));
        // The left softkey opens the pop-up menu (key 5); the right softkey starts the selected
        // preset (key 6).
        setSubtitle(labels.getValue("softkey.start"));
        screenWidth = app.getWidth();
        // Read the fonts.
        final TextMetrics listFont = resources.getListItemFont();
        final TextMetrics labelFont = resources.getTooltipFont();
        // Create the presets.
        final Image leftIcon = resources.images[5];
        final Image rightIcon = resources.images[6];
        // The array order matches the item index given to each list row, which handleKey2 uses to
        // look up the preset.
        presets = new Tournament[3];
        presets[0] = new Tournament(labels.getValue("tournament.slow.name"), labels
                .getValue("tournament.slow.description"));
        // Players are added before the schedule is built, because buildSchedule takes the player
        // count.
        NumberMetrics.addPlayers(presets[0], labels);
        presets[0].primaryChips.chips = 2000;
        // Only primary chips are used; the other chip counts are zeroed.
        presets[0].tertiaryChips.allowed = 0;
        presets[0].secondaryChips.allowed = 0;
        // The slow preset has 20 × 60 × 1000 = 1,200,000 ms levels and is the only one passing the
        // final 6 and 15 × 60 × 1000 = 900,000 ms.
        presets[0].setLevels(BlindScheduleBuilder
                .buildSchedule(presets[0].players.size(), presets[0].primaryChips.chips, 20 * 60 * 1000, 10, 15, 6, 15 * 60 *
                        1000));

        presets[1] = new Tournament(labels.getValue("tournament.normal.name"), labels
                .getValue("tournament.normal.description"));
        NumberMetrics.addPlayers(presets[1], labels);
        presets[1].primaryChips.chips = 1500;
        presets[1].tertiaryChips.allowed = 0;
        presets[1].secondaryChips.allowed = 0;
        // Only the normal preset sets a start time: 5 × 60 × 1000 = 300,000 ms.
        presets[1].startTime = 5 * 60 * 1000;
        presets[1].setLevels(BlindScheduleBuilder
                .buildSchedule(presets[1].players.size(), presets[1].primaryChips.chips, 20 * 60 * 1000, 10, 15, 0, 0));

        presets[2] = new Tournament(labels.getValue("tournament.fast.name"), labels
                .getValue("tournament.fast.description"));
        NumberMetrics.addPlayers(presets[2], labels);
        presets[2].primaryChips.chips = 1000;
        presets[2].tertiaryChips.allowed = 0;
        presets[2].secondaryChips.allowed = 0;
        presets[2].setLevels(BlindScheduleBuilder
                .buildSchedule(presets[2].players.size(), presets[2].primaryChips.chips, 10 * 60 * 1000, 10, 15, 0, 0));

        // Create a layout manager.
        dotWidth = listFont.charWidth('.');
        menu = new ScrollList();
        for (int i = 0; i < presets.length; i++) {
            // The final argument i becomes ListItem.index and selects the preset in handleKey2.
            menu.addItem(new IconItem(presets[i].name, presets[i].description, listFont, labelFont,
                    leftIcon, rightIcon, i));
        }
        // Select the first item on the list.
        menu.setSelected(0);
        menu.layout(getContentHeight());
        final TextMetrics textFont = resources.getPopupFont();
        // Pop-up menu items: 10 opens the main menu, 11 opens the help.
        addItem(new TextLine(10, labels.getValue("mainmenu.title"), textFont));
        addItem(new TextLine(11, labels.getValue("menu.help"), textFont));
    }

    /**
     * Reacts when the user chooses an action.
     * <p/>
     * The selected preset is used.
     *
     * @param key keypad code.
     * @return true if a repaint is required.
     */
    public boolean handleKey2(int key) {
        switch (key) {
            case 0:
                menu.selectPrevious();
                return true;
            case 1:
                menu.selectNext();
                return true;
            // Key 4 opens the summary first; key 6 starts the clock at once with a fresh
            // ClockState.
            case 4: {
                // Use these settings for the new tournament.
                final ListItem item = menu.getSelected();
                // The preset object itself is passed on, so resetToStart runs on every selection
                // because the same object is reused across runs.
                final Tournament clone = presets[item.index];
                // Reset the preset before use.
                clone.resetToStart();
                app.pushScreen(new SummaryScreen(app, clone), true);
                return true;
            }
            case 6: {
                // Use these settings for the new tournament.
                final ListItem item = menu.getSelected();
                final Tournament clone = presets[item.index];
                // Reset the preset before use.
                clone.resetToStart();
                app.pushScreen(new ClockScreen(app, clone, new ClockState(), false), true);
                return true;
            }
        }
        return false;
    }

    /**
     * Paints the preset list.
     *
     * @param graphics reference to the graphics context.
     * @param top      y-coordinate where the scene starts.
     * @param height   vertical space available for drawing.
     */
    public void paintContent(Graphics graphics, int top, int height) {
        menu.draw(graphics, 0, top, screenWidth, height, dotWidth);
    }

    /**
     * Cached screen width.
     */
    private int screenWidth;

    /**
     * Width of a dot in the list font, passed to the list for drawing.
     */
    private int dotWidth;

    /**
     * The layout manager.
     */
    private ScrollList menu;

    /**
     * Handles the chosen pop-up menu item.
     *
     * @param itemID identifier of the chosen menu item.
     */
    public void selectItem(int itemID) {
        switch (itemID) {
            case 10:
                app.popToRoot();
                break;
            case 11:
                final PropertyLoader labels = app.resources.labels;
                // This closes the pop-up menu and restores the softkey labels before the help
                // screen is pushed.
                reset();
                app.pushScreen(new HelpScreen(app, new HelpHolder(new QuickstartHelpPage(labels))), true);
                break;
        }
    }

    /**
     * The preset tournaments.
     */
    private Tournament[] presets;
}
// End of file.
