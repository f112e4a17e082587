/*
 * Handles commands from EditPlayerScreen's native name text box and contacts list. In the text
 * box, OK sets the player's name only when the trimmed text is non-empty. Any pick in the contacts
 * list becomes the name, cut to 12 characters and trimmed. Every handled command ends by resuming
 * the app.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ScreenCommandListener implements CommandListener {
    private final EditPlayerScreen screen;

    ScreenCommandListener(EditPlayerScreen editPlayerScreen) {
        this.screen = editPlayerScreen;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == this.screen.nameBox) {
            if (command == this.screen.okCommand) {
                String name = this.screen.nameBox.getString().trim();
                if (name.length() > 0) {
                    this.screen.player.name = name;
                }
            }
            this.screen.app.resume();
        } else if (displayable == this.screen.contactsList) {
            StringBuffer name = new StringBuffer(this.screen.contactsList.getString(this.screen.contactsList.getSelectedIndex()));
            // Cut before trimming, so leading spaces count toward the 12 characters and the final
            // name can be shorter.
            if (name.length() > 12) {
                name.setLength(12);
            }
            this.screen.player.name = name.toString().trim();
            this.screen.app.resume();
        }
    }
}
