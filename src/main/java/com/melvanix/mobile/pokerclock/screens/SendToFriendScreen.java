/*
 * A screen for sending an SMS invite. Two check boxes choose what to send, and together with a
 * number field, a contacts button and a send button they form five options that handleKey2 cycles
 * through. The number can be typed into a TextBox, whose commands SendToFriendCommandListener
 * takes, or chosen from a phonebook List, whose pick ContactListCommandListener reports. Both
 * paths call setPhoneNumber, which updates the TextBox and the shown field together. Sending
 * checks the number with isNumeric and requires a checked box before showing a yes/no alert
 * handled by SendToFriendAction.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.core.phonebook.Phonebook;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.help.SendToFriendHelpPage;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.support.SmsSender;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.CheckBox;
import com.melvanix.mobile.pokerclock.ui.IconText;
import com.melvanix.mobile.pokerclock.ui.MenuItem;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.StringLabel;
import com.melvanix.mobile.pokerclock.ui.TextLine;

public final class SendToFriendScreen extends MenuScreen {

    /**
     * Source of the contact list. Its item indexes match contactList rows because the list is
     * filled from it in order.
     */
    final Phonebook contactSource;
    /**
     * Index 0 is the contacts button and index 1 the send button, drawn in that order. Both carry
     * id 0, so handleKey2 tells them apart by their selected flags rather than by id.
     */
    private final IconText[] buttons;
    private TextMetrics font;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private MenuItem textbox;

    MessageBox alertBox;
    Command okCommand;
    Command cancelCommand;
    TextBox editBox;
    /**
     * Created on the first contacts press and reused on later presses.
     */
    List contactList;

    public SendToFriendScreen(
            final ClockCanvas out,
            final SmsSender transmitter,
            final Phonebook list) {
        super(out);

        contactSource = list;
        resources = app.resources;
        strings = resources.labels;

        setTitle2(strings.getValue("sendtofriendscreen.title"));
        setSubtitle(strings.getValue("softkey.select"));
        setTitle(strings.getValue("softkey.options"));

        // The button separator width serves as the general margin. It pads the check box width,
        // adds to the content height sum, and becomes the title height on small screens.
        margin = resources.getButtonSeparatorWidth();
        font = resources.getBodyTextFont();
        int buttonWidth;

        Image inactiveFrameImage = resources.images[18];
        Image inactiveBarImage = resources.images[17];
        Image activeBarImage = resources.images[20];
        Image activeFrameImage = resources.images[19];
        String item1Label = strings.getValue("sendtofriendscreen.item.poker_clock");
        String item2Label = strings.getValue("sendtofriendscreen.item.poker");

        // Both check boxes get the width of the wider label plus the margin, so they line up in
        // one column.
        buttonWidth = Math.max(font.stringWidth(item1Label), font.stringWidth(item2Label));
        buttonWidth += margin;

        checkBox1 = new CheckBox(
                item1Label, font, buttonWidth,
                activeFrameImage, activeBarImage, inactiveBarImage, inactiveFrameImage);
        checkBox2 = new CheckBox(
                item2Label, font, buttonWidth,
                activeFrameImage, activeBarImage, inactiveBarImage, inactiveFrameImage);

        checkBox1.checked = true;
        checkBox2.checked = true;

        // itemWidth is used in paintContent to centre the check box column.
        itemWidth = Math.max(checkBox1.getWidth(), checkBox2.getWidth());

        StringBuffer text;
        int maxWidth;

        text = new StringBuffer();
        // The field width is measured from fifteen digits, which matches the 15-character limit of
        // editBox.
        for (int i=0; i<15; i++)
        {
            text.append('7');
        }

        maxWidth = font.stringWidth(text.toString());

        // The field starts as "+" plus the localized prefix. Pressing the field copies that text
        // into editBox only if isNumeric accepts it.
        textbox = new MenuItem(new StringLabel("+" + strings.getValue("sendtofriendscreen.prefix")), font, maxWidth, margin);

        Image buttonImage;
        Image buttonActiveImage;
        TextMetrics buttonFont;

        buttonImage = resources.images[3];
        buttonActiveImage = resources.images[4];
        buttonFont = resources.getButtonFont();

        buttons = new IconText[2];
        buttons[1] = new IconText(
                buttonImage,
                buttonActiveImage,
                buttonFont,
                strings.getValue("downloadscreen.button.send_to_friend"),
                0);

        buttons[0] = new IconText(
                buttonImage,
                buttonActiveImage,
                buttonFont,
                strings.getValue("editplayerscreen.button.get_from_contacts"),
                0);

        // selected is already 0 here, because field initializers run right after super(out) even
        // though they are declared below. So the first check box starts highlighted.
        selectOption(selected);

        alertBox = new MessageBox("", "", "", resources.getAlertFont(), resources.images[14], resources.getButtonSeparatorWidth());

        okCommand = new Command(strings.getValue("playersscreen.command.ok"), Command.OK, 0);
        cancelCommand = new Command(strings.getValue("softkey.cancel"), Command.CANCEL, 0);

        // TextField.PHONENUMBER restricts input to phone number characters, at most 15 of them.
        editBox = new TextBox(strings.getValue("sendtofriendscreen.edit_phonenumber.title"), "", 15, TextField.PHONENUMBER);
        editBox.addCommand(okCommand);
        editBox.addCommand(cancelCommand);
        editBox.setCommandListener(new SendToFriendCommandListener(this));

        // Kept apart from alertBox so the phonebook error always shows with only an OK label.
        errorAlert = new MessageBox(strings.getValue("softkey.ok"), "", "", resources.getAlertFont(), resources.images[14], resources.getButtonSeparatorWidth());

        final TextMetrics menuFont = resources.getPopupFont();
        addItem(new TextLine(12, strings.getValue("mainmenu.back"), menuFont));
        addItem(new TextLine(10, strings.getValue("mainmenu.title"), menuFont));
        addItem(new TextLine(11, strings.getValue("menu.help"), menuFont));
        // This is the height used by the two check box rows, the field, both buttons and one
        // margin. What is left, divided by three, becomes the gaps after the check boxes, after
        // the field and after the contacts button. For example, content height 250 and a sum of
        // 190 give spacing 20.
        int totalContentHeight = checkBox1.font.height + checkBox2.font.height + textbox.getTotalHeight() + (buttons[0].selectedImage.getHeight() << 1) + margin;
        spacing = (getContentHeight() - totalContentHeight) / 3;
    }

    private MessageBox errorAlert;

    /**
     * optionCount must equal the number of cases in selectOption, 0 to 4, or the wraparound in
     * handleKey2 reaches an index that changes no flag.
     */
    private int optionCount = 5;
    private int selected = 0;

    /**
     * Sets one highlight among the five widgets: 0 and 1 are the check boxes, 2 the field, 3 the
     * contacts button and 4 the send button. Any other index leaves every flag as it was.
     */
    private void selectOption(int index)
    {
        switch (index)
        {
            case 0:
                checkBox1.highlighted = true;
                checkBox2.highlighted = false;
                textbox.selected = false;
                buttons[1].selected = false;
                buttons[0].selected = false;
                break;

            case 1:
                checkBox1.highlighted = false;
                checkBox2.highlighted = true;
                textbox.selected = false;
                buttons[1].selected = false;
                buttons[0].selected = false;
                break;

            case 2:
                checkBox1.highlighted = false;
                checkBox2.highlighted = false;
                textbox.selected = true;
                buttons[1].selected = false;
                buttons[0].selected = false;
                break;

            case 3:
                checkBox1.highlighted = false;
                checkBox2.highlighted = false;
                textbox.selected = false;
                buttons[1].selected = false;
                buttons[0].selected = true;
                break;

            case 4:
                checkBox1.highlighted = false;
                checkBox2.highlighted = false;
                textbox.selected = false;
                buttons[1].selected = true;
                buttons[0].selected = false;
                break;
        }
    }

    PropertyLoader strings;
    private GameResources resources;
    private int margin;
    private int spacing;
    private int itemWidth;

    /**
     * Keeps the edit box and the shown field in step. The edit box OK command, the contact list
     * listener and the field press all call it.
     */
    protected final void setPhoneNumber(final String number)
    {
        editBox.setString(number);
        textbox.value = new StringLabel(number);
    }

    protected final boolean handleKey2(final int action)
    {
        // 0 moves to the previous option, 1 to the next, 4 and 6 activate the current one
        switch (action)
        {
            case 0:
                // Wraps from 0 to optionCount - 1, which is 4.
                selected--;
                if (selected < 0)
                {
                    selected = optionCount - 1;
                }
                selectOption(selected);
                return true;

            case 1:
                selected++;
                if (selected >= optionCount)
                {
                    selected = 0;
                }
                selectOption(selected);
                return true;

            case 4:
            case 6:
                // Which widget acts is read from the flags set by selectOption, checked in this
                // order.
                if (checkBox1.highlighted)
                {
                    checkBox1.toggle();
                }
                else if (checkBox2.highlighted)
                {
                    checkBox2.toggle();
                }
                else if (buttons[0].selected)
                {
                    try
                    {
                        // Any exception from refreshing or reading the phonebook lands in the
                        // catch. There, errorAlert shows the phonebook's localized message with a
                        // DismissAction.
                        if (!contactSource.isEnabled())
                        {
                            contactSource.refresh();
                        }

                        if (contactList == null)
                        {
                            contactList = new List(strings.getValue("sendtofriendscreen.select_contact.title"), Choice.IMPLICIT);
                            for (int i=0; i<contactSource.getItemCount(); i++)
                            {
                                contactList.append(contactSource.getItemName(i), null);
                            }

                            contactList.setCommandListener(new ContactListCommandListener(this));
                        }

                        app.showDisplayable(contactList);
                    }
                    catch (Exception e)
                    {
                        // failed to retrieve contact data...
                        errorAlert.setText(contactSource.localize(strings));
                        app.showMessage(errorAlert, new DismissAction(this));
                    }
                }
                else if (textbox.selected)
                {
                    String text = textbox.value.getText();
                    // Text that fails isNumeric is not copied, so the edit box keeps its previous
                    // content.
                    if (isNumeric(text))
                    {
                        setPhoneNumber(text);
                    }

                    super.app.showDisplayable(editBox);
                }
                else if (buttons[1].selected)
                {
                    // Validation uses the raw text. The cleaned number drops everything up to the
                    // first '+' or, failing that, a leading "00". For example, "+46701234567" and
                    // "0046701234567" both become "46701234567".
                    String rawNumber = textbox.value.getText();
                    String cleanedNumber = rawNumber;

                    int chosenNumberIndex = rawNumber.indexOf('+');
                    if (chosenNumberIndex != -1)
                    {
                        cleanedNumber = cleanedNumber.substring(chosenNumberIndex + 1);
                    }
                    else
                    {
                        // Only a "00" at the very start is stripped. One found further inside
                        // leaves the number as it is.
                        chosenNumberIndex = rawNumber.indexOf("00");
                        if (chosenNumberIndex == 0)
                        {
                            cleanedNumber = cleanedNumber.substring(chosenNumberIndex + 2);
                        }
                    }

                    boolean sendPokerClock = checkBox1.checked;
                    boolean sendPoker = checkBox2.checked;
                    // The number format is checked first, and only then whether at least one box
                    // is checked. SendToFriendAction receives both the raw and the cleaned number.
                    if (isNumeric(rawNumber))
                    {
                        if (sendPokerClock || sendPoker)
                        {
                            alertBox.setText(strings.getValue("sendtofriendscreen.alert.send"));
                            alertBox.setLabels(strings.getValue("softkey.yes"), strings.getValue("softkey.no"));
                            app.showMessage(alertBox, new SendToFriendAction(this, sendPokerClock, rawNumber, cleanedNumber, sendPoker));
                        }
                        else
                        {
                            alertBox.setText(strings.getValue("sendtofriendscreen.alert.no_app_selected"));
                            alertBox.setLabels(strings.getValue("softkey.ok"), "");
                            app.showMessage(alertBox, new DismissAction(this));
                        }
                    }
                    else
                    {
                        alertBox.setText(strings.getValue("sendtofriendscreen.alert.number"));
                        alertBox.setLabels(strings.getValue("softkey.ok"), "");
                        // A bad number closes with ReturnAction, while the other OK-only alerts
                        // use DismissAction.
                        app.showMessage(alertBox, new ReturnAction(this));
                    }
                }

                return true;
        }

        return false;
    }

    /**
     * Trims the text, drops everything up to and including the first '+', and accepts what is left
     * if Long.parseLong parses it. For example, " +4670 " becomes "4670" and passes. "" and "+"
     * leave an empty string, which throws NumberFormatException, and so does a value beyond the
     * long range.
     */
    private static boolean isNumeric(String str)
    {
        try
        {
            str = str.trim();
            int startIndex = str.indexOf('+');
            if (startIndex != -1)
            {
                str = str.substring(startIndex+1);
            }
            Long.parseLong(str);
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        catch (IndexOutOfBoundsException e)
        {
            return false;
        }

        return true;
    }

    public final void paintTitle(Graphics g, int x, int y)
    {
        int height = super.app.getHeight();
        // The title is drawn only on screens taller than 208 pixels when config.vendor is not 0.
        if (height <= 208 || super.app.config.vendor == 0)
        {
            return;
        }

        super.paintTitle(g, x, y);
    }

    public final int getTitleHeight()
    {
        // Uses the same test as paintTitle. When no title is drawn only the margin is reserved, so
        // the two methods must stay in agreement.
        int height = super.app.getHeight();
        if (height > 208 && super.app.config.vendor != 0)
        {
            return super.getTitleHeight();
        }

        return margin;
    }

    public final void paintContent(
            final Graphics g,
            int y,
            final int height)
    {
        // Both check boxes share the left x computed from itemWidth, so they sit in one centred
        // column. Each row is as tall as its font.
        checkBox1.draw(g, (super.app.getWidth() / 2) - (itemWidth / 2), y);
        y += checkBox1.font.height;
        checkBox2.draw(g, (super.app.getWidth() / 2) - (itemWidth / 2), y);
        y += checkBox2.font.height;
        y += spacing;

        textbox.draw(g, (super.app.getWidth() / 2) - (textbox.width / 2), y);
        y += (textbox.getTotalHeight() + spacing);
        // The buttons get the screen's centre x, as in FriendsMenuScreen, while the check boxes
        // and field get a computed left x.
        buttons[0].draw(g, super.app.getWidth() / 2, y);
        y += (buttons[0].selectedImage.getHeight() + spacing);
        buttons[1].draw(g, super.app.getWidth() / 2, y);
    }

    public final void selectItem(final int command)
    {
        // Commands 12, 10 and 11 match the popup items added in the constructor. Command 12 pops
        // only this one screen.
        reset();

        switch (command)
        {
            case 12:
                super.app.popScreens(true, 1);
                break;

            case 10:
                super.app.popToRoot();
                break;

            case 11:
                final PropertyLoader strings = super.app.resources.labels;
                super.app.pushScreen(new HelpScreen(super.app, new HelpHolder(new SendToFriendHelpPage(strings))), true);
                break;

            default:
                break;
        }
    }

}
