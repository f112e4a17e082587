/*
 * A menu screen that stacks two image buttons in the content area and offers main-menu and help
 * items in a popup. handleKey2 moves the selection between the buttons with wraparound and
 * activates the chosen one. The send button pushes a SendToFriendScreen, and the download button
 * opens a yes/no alert handled by DownloadPokerAction. The title area draws nothing but reserves
 * the title font's height, and paintContent subtracts that height before spacing the buttons.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.help.DownloadHelpPage;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.support.SmsSender;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IconText;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.TextLine;

/**
 * Menu with two buttons: "send to friend" (id 0) and "download poker" (id 1).
 */
public final class FriendsMenuScreen extends MenuScreen {

    /**
     * Buttons in drawing order. selectedIndex points at the one whose selected flag is set,
     * because each move clears the old flag before setting the new one.
     */
    private IconText[] buttons;
    private int selectedIndex;
    private int totalHeight;
    private int buttonHeight;
    private int centerX;

    /**
     * Built once with empty text and labels. handleKey2 fills both in before each show.
     */
    MessageBox alertBox;
    PropertyLoader strings;

    public FriendsMenuScreen(
            final ClockCanvas out)
    {
        super(out);

        final GameResources resources = out.resources;
        strings = resources.labels;

        setSubtitle(strings.getValue("softkey.select"));
        setTitle(strings.getValue("softkey.options"));

        Image buttonNormalImage;
        Image buttonSelectedImage;
        TextMetrics buttonFont;

        buttonNormalImage = resources.images[3];
        buttonSelectedImage = resources.images[4];
        buttonFont = resources.getButtonFont();

        buttons = new IconText[2];
        // The last IconText argument is the id that handleKey switches on. Keep it matched to
        // the cases there.
        buttons[0] = new IconText(
                buttonNormalImage,
                buttonSelectedImage,
                buttonFont,
                strings.getValue("downloadscreen.button.send_to_friend"),
                0);

        buttons[1] = new IconText(
                buttonNormalImage,
                buttonSelectedImage,
                buttonFont,
                strings.getValue("downloadscreen.button.download_poker"),
                1);

        selectedIndex = 0;
        buttons[selectedIndex].selected = true;
        // Both buttons use the same selected image, so its height serves as the row height for
        // each button in paintContent.
        buttonHeight = buttons[selectedIndex].selectedImage.getHeight();

        centerX = out.getWidth() / 2;

        alertBox = new MessageBox("", "", "", resources.getAlertFont(), resources.images[14], resources.getButtonSeparatorWidth());

        final TextMetrics menuFont = resources.getPopupFont();
        // Ids 10 and 11 are the commands that selectItem switches on.
        addItem(new TextLine(10, strings.getValue("mainmenu.title"), menuFont));
        addItem(new TextLine(11, strings.getValue("menu.help"), menuFont));
        // Reserved height, taken from the title font. getTitleHeight returns it, and paintContent
        // subtracts it.
        totalHeight = resources.getTitleFont().height;
    }

    protected final boolean handleKey2(final int action)
    {
        // 0 moves to the previous button, 1 to the next, 4 and 6 activate the current one
        switch (action)
        {
            case 0:
                buttons[selectedIndex].selected = false;
                // Wraps from the first button to the last. With two buttons, index 0 goes to 1.
                selectedIndex--;
                if (selectedIndex < 0)
                {
                    selectedIndex = buttons.length - 1;
                }
                buttons[selectedIndex].selected = true;

                return true;

            case 1:
                buttons[selectedIndex].selected = false;
                selectedIndex++;
                // Past the last button the index wraps back to 0.
                if (selectedIndex >= buttons.length)
                {
                    selectedIndex = 0;
                }
                buttons[selectedIndex].selected = true;

                return true;

            case 4:
            case 6:
                switch (buttons[selectedIndex].id)
                {
                    case 0:
                        app.pushScreen(new SendToFriendScreen(app, new SmsSender(), app.config.getPhonebook()), true);
                        break;

                    case 1:
                        alertBox.setText(strings.getValue("downloadscreen.alert.download"));
                        alertBox.setLabels(strings.getValue("softkey.yes"), strings.getValue("softkey.no"));
                        // The yes/no outcome is handled by DownloadPokerAction, which is given
                        // this screen.
                        app.showMessage(alertBox, new DownloadPokerAction(this));
                        break;
                }

                return true;
        }

        return false;
    }

    public final void paintTitle(final Graphics g, int x, int y)
    {
    }

    public final int getTitleHeight()
    {
        return totalHeight;
    }

    public final void paintContent(
            final Graphics g,
            int y,
            final int height)
    {
        // Worked example: with height 200, totalHeight 20 and buttonHeight 40, freeHeight is 180
        // and slots is 3. spacing is then (180 - 120) / 2 = 30.
        int freeHeight = height - totalHeight;
        int slots = buttons.length + 1;
        int spacing = (freeHeight - slots * buttonHeight) / (slots - 1);

        for (int i=0; i<buttons.length; i++)
        {
            // Each button's top is the running y plus i button heights. In the example above the
            // buttons start at y and y + 70, leaving a 30-pixel gap between them.
            buttons[i].draw(g, centerX, y + i * buttonHeight);
            y += spacing;
        }
    }

    public final void selectItem(
            final int command)
    {
        // The menu is reset before any command acts, including ids that match no case.
        reset();

        switch (command)
        {
            case 10:
                super.app.popToRoot();
                break;

            case 11:
                final PropertyLoader strings = super.app.resources.labels;
                // The help page for this screen is a DownloadHelpPage built from the same labels.
                super.app.pushScreen(new HelpScreen(super.app, new HelpHolder(new DownloadHelpPage(strings))), true);
                break;
        }
    }

}
