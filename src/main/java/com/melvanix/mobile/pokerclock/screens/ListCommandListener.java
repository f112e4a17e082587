/*
 * Handles every command on the contacts List the same way and ignores the command itself: the text
 * of the selected entry is passed to the owner's screen as its phone number, and the app is
 * resumed.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class ListCommandListener implements CommandListener {
    private final List                       list;
    private final ContactListCommandListener owner;

    ListCommandListener(ContactListCommandListener owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    public final void commandAction(Command Command,
            Displayable displayable) {
        String contact = this.list.getString(this.list
                .getSelectedIndex());
        this.owner.screen.setPhoneNumber(contact);
        this.owner.screen.app.resume();
    }
}
