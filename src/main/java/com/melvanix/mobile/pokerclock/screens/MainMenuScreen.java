/*
 * Start screen with three large buttons spread evenly down the screen, plus Help and About entries
 * added through addItem. Keys 0 and 1 move a wrapping selection flag between the buttons, key 4
 * pushes the screen that matches the selected button's id, and key 6 asks for confirmation before
 * exiting. The normal title is not painted; its height is kept free as a bottom margin instead.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.help.AboutHelpPage;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.help.MainHelpPage;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IconText;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.TextLine;

public final class MainMenuScreen extends MenuScreen {

    private MessageBox exitDialog;

    /**
     * Buttons in display order; each id (0, 1 or 2) picks the screen that key 4 pushes.
     */
    private IconText[] items;
    /**
     * Index of the button whose selected flag is set; only that button's flag is set.
     */
    private int        selected;

    private int        centerX;

    private int        itemHeight;
    private int        bottomMargin;

    public MainMenuScreen(ClockCanvas game) {
        super(game);

        GameResources resources = game.resources;
        PropertyLoader strings = resources.labels;

        setTitle(strings.getValue("softkey.options"));
        setSubtitle(strings.getValue("softkey.exit"));

        showArrow = false;

        Image background = resources.images[3];
        Image background2 = resources.images[4];

        TextMetrics buttonTheme = resources.getButtonFont();

        items = new IconText[] { new IconText(background, background2, buttonTheme,
                strings.getValue("mainmenu.quickstart"), 0),
                new IconText(background, background2, buttonTheme,
                        strings.getValue("mainmenu.expertmode"), 1),
                new IconText(background, background2, buttonTheme,
                        strings.getValue("mainmenu.download"), 2)};

        selected = 0;

        items[selected].selected = true;

        // The height of the first button's selected image is used as the row height for all
        // buttons.
        itemHeight = items[selected].selectedImage.getHeight();

        centerX = game.getWidth() / 2;

        exitDialog = new MessageBox(strings
                .getValue("softkey.yes"), strings.getValue("softkey.no"),
                strings.getValue("mainmenu.alert.exit.text"), resources
                        .getAlertFont(), resources.images[14],
                resources.getButtonSeparatorWidth());

        TextMetrics th = resources.getPopupFont();
        addItem(new TextLine(10,
                strings.getValue("menu.help"), th));
        addItem(new TextLine(11,
                strings.getValue("menu.about"), th));

        // The title font height becomes the space kept free at the bottom of the content.
        bottomMargin = resources.getTitleFont().height;
    }

    /**
     * Left empty, so no title bar is drawn.
     */
    public final void paintTitle(Graphics g, int top, int height) {
        /*
         * nothing, disable it
         */
    }

    /**
     * Reports bottomMargin as the title height, so that space stays reserved.
     */
    public final int getTitleHeight() {
        return bottomMargin;
    }

    public final void paintContent(Graphics g, int top, int height) {
        // Space not taken by the buttons or the margin is split into equal gaps between them. For
        // example, a height of 200, a margin of 20 and three 40 px buttons leave 60, giving a gap
        // of 30 and buttons at top, top+70 and top+140.
        int spaceLeft = height - bottomMargin
                - items.length * itemHeight;
        // Divides by items.length - 1, so at least two buttons are needed; there are three.
        int delta = spaceLeft / (items.length - 1);

        for (int i = 0; i < items.length; i++) {
            items[i].draw(g, centerX, top + i * itemHeight);
            top += delta;
        }
    }

    public final boolean handleKey2(int key) {
        switch (key) {
        case 6: // exit
            super.app.showMessage(exitDialog, new ExitAction(this));
            return true;
        case 0:
            // The flag moves with the index; from 0, key 0 wraps to 2.
            items[selected].selected = false;
            selected--;
            if (selected < 0) {
                selected = items.length - 1;
            }
            items[selected].selected = true;
            return true;
        case 1:
            items[selected].selected = false;
            selected++;
            if (selected >= items.length) {
                selected = 0;
            }
            items[selected].selected = true;
            return true;
        case 4:
            // Dispatch goes by the button's id, not by its position.
            int opt = items[selected].id;
            switch (opt) {
            case 0:
                super.app.pushScreen(new QuickStartScreen(
                        super.app), true);
                break;
            case 1:
                super.app.pushScreen(new TournamentListScreen(
                        super.app), true);
                break;
            case 2:
                super.app.pushScreen(new FriendsMenuScreen(
                        super.app), true);

                break;
            }
            // Key 4 counts as handled even when the id matches no case.
            return true;

        }
        return false;
    }

    /**
     * Called with the id of a chosen option entry. reset() runs first, then ids 10 and 11 push a
     * help screen with the main help page or the about page, and any other id does nothing.
     */
    public final void selectItem(int id) {
        reset();
        switch (id) {
        // Ids 10 and 11 match the TextLine ids registered with addItem.
        case 10: {
            PropertyLoader strings = super.app.resources.labels;
            super.app.pushScreen(new HelpScreen(
                    super.app, new HelpHolder(
                            new MainHelpPage(strings))), true);
        }
            break;
        case 11: {
            PropertyLoader strings = super.app.resources.labels;
            super.app
                    .pushScreen(new HelpScreen(
                            super.app,
                            new HelpHolder(
                                    new AboutHelpPage(
                                            strings))),
                            true);
        }
            break;
        }
    }
}
