package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IntegerLabel;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.NumberMetrics;
import com.melvanix.mobile.pokerclock.ui.ScrollList;

/**
 * Options editor.
 * <p/>
 * Changes are applied immediately.
 */
public final class OptionsScreen extends MenuScreen {

    /**
     * Creates a new options editor.
     *
     * @param app reference to the parent canvas.
     */
    public OptionsScreen(ClockCanvas app) {
        super(app);
        // The canvas's main screen holds the shared resources; its labels supply the softkey text.
        final GameResources resources = app.resources;
        final PropertyLoader labels = resources.labels;
        // Create a layout manager.
        itemHeight = resources.getSeparatorWidth();
        list = new ScrollList();
        // Read the fonts.
        font = resources.getTooltipFont();
        // Activate the menu's softkeys.
        setTitle(labels.getValue("softkey.ok"));
        // The title is drawn as the left softkey (OK) and the subtitle as the right one (Cancel);
        // key 6 acts as cancel.
        setSubtitle(labels.getValue("softkey.cancel"));
    }

    /**
     * Specifies the item selection list.
     *
     * @param optionTitle brief description of the option being edited
     * @param selector    a proxy updated when the user makes a selection
     * @param items			 supported values, in no particular order,
     *                    each item label stores the corresponding numeric option
     */
    public void setItems(String optionTitle, NumberMetrics selector, IntegerLabel[] items) {
        setTitle2(optionTitle);
        this.selector = selector;
        // The current value is read before the list is rebuilt, so the matching row can be
        // preselected.
        final int currentValue = this.selector.value;
        list.clear();
        // The first item is selected unless an item matches the current value.
        int defaultItem = 0;
        for (int i = 0; i < items.length; i++) {
            // Each label value must be an Integer; another type fails the cast and a null fails
            // the unboxing.
            final int value = (Integer) items[i].value;
            // The numeric option is stored as the row index and is read back from item.index when
            // saving.
            list.addItem(new ListItem(items[i], font, value));
            // Remember the default selection.
            if (value == currentValue) {
                // If several items match, the last one wins; if none match, row 0 stays selected.
                defaultItem = i;
            }
        }
        // Prepare for painting.
        list.layout(getContentHeight());
        list.selectIndex(defaultItem);
    }

    /**
     * Handles the selection button.
     *
     * @param key keypad code.
     * @return true if the screen needs a redraw.
     */
    protected boolean handleKey2(int key) {
        // Key 5 only reaches this method when toggling the pop-up menu in handleKey leaves it
        // hidden.
        switch (key) {
            case 0:
                list.selectPrevious();
                return true;
            case 1:
                list.selectNext();
                return true;
            case 4:
            case 5:
                // Save the new value.
                final ListItem item = list.getSelected();
                // If setItems was never called the selector is null, and the screen closes without
                // saving.
                if (selector != null) {
                    selector.setValue(item.index);
                }
                // Close this screen.
                app.popScreens(true, 1);
                break;
            case 6:
                // Keep the current value.
                app.popScreens(true, 1);
                break;
            default:
        }
        // Returns false both for unhandled keys and after this screen has been popped.
        return false;
    }

    /**
     * Paints the item list.
     *
     * @param graphics reference to the graphics context.
     * @param top      y-coordinate where the list starts.
     * @param height   vertical space reserved for drawing.
     */
    public void paintContent(Graphics graphics, int top, int height) {
        list.draw(graphics, 0, top, app.getWidth(), height, itemHeight);
    }

    /**
     * The layout manager.
     */
    private ScrollList list;

    /**
     * Cached font metrics.
     */
    private TextMetrics font;

    /**
     * Cached item height.
     */
    private int itemHeight;

    /**
     * The numerical option being edited.
     */
    private NumberMetrics selector;
}
// End of file.
