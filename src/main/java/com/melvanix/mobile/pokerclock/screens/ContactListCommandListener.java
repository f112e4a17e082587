/*
 * Handles a pick in the contact list. It reads the chosen contact's labels from the phonebook;
 * with several labels it shows a second implicit list of them and lets a ListCommandListener take
 * that pick. With one label it sets it as the screen's phone number and resumes the app.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class ContactListCommandListener implements CommandListener {

    final SendToFriendScreen screen;

    ContactListCommandListener(final SendToFriendScreen screen)
    {
        this.screen = screen;
    }

    public final void commandAction(final Command command, final Displayable displayable)
    {
        // The list's selected index is used directly as a phonebook index, because the screen
        // fills contactList from the phonebook in item order.
        String[] values = screen.contactSource.getItemLabels(screen.contactList.getSelectedIndex());
        if (values.length > 1)
        {
            List phoneNumberList = new List(screen.strings.getValue("sendtofriendscreen.select_number.title"), Choice.IMPLICIT);
            for (int i=0; i<values.length; i++)
            {
                phoneNumberList.append(values[i], null);
            }

            phoneNumberList.setCommandListener(new ListCommandListener(this, phoneNumberList));
            screen.app.showDisplayable(phoneNumberList);
            return;
        }

        values = screen.contactSource.getItemLabels(screen.contactList.getSelectedIndex());
        // This path reads only the first label, so it relies on the contact having at least one.
        screen.setPhoneNumber(values[0]);
        screen.app.resume();
    }

}
