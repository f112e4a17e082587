package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Edit box commands. OK copies the typed text into the screen's number. Both OK and Cancel return
 * to the app.
 */
final class SendToFriendCommandListener implements CommandListener {

    private final SendToFriendScreen screen;

    SendToFriendCommandListener(final SendToFriendScreen screen)
    {
        this.screen = screen;
    }

    public final void commandAction(
            final Command command,
            final Displayable displayable)
    {
        if (command == screen.okCommand)
        {
            screen.setPhoneNumber(screen.editBox.getString());
            screen.app.resume();
        }
        else if (command == screen.cancelCommand)
        {
            screen.app.resume();
        }
    }

}
