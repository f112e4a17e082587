/*
 * Lets the user add a new player or rename an existing one. Keys 0 and 1 cycle the focus between
 * two items, a name row and a contacts button. Key 4 opens either a native TextBox holding the
 * name or a List of phonebook entries, and commands from both go to one ScreenCommandListener
 * built with this screen. Key 5 restores the name captured at construction for an existing player,
 * key 6 adds a new player with a non-empty name to the tournament and recomputes its payouts, and
 * both keys then pop this screen.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.PayoutPresets;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.core.phonebook.Phonebook;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IconText;
import com.melvanix.mobile.pokerclock.ui.MenuItem;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.StringLabel;

public final class EditPlayerScreen extends MenuScreen {
    /**
     * True when the player is being created; it decides whether Done adds the player and whether
     * Cancel restores the old name.
     */
    private boolean         isNew;
    /**
     * The player being added or renamed; package-visible, like nameBox, contactsList and
     * okCommand.
     */
    Player                 player;

    private Tournament      players;

    private MenuItem        nameRow;

    TextBox                 nameBox;
    private IconText        contactsButton;
    /**
     * Phonebook source; handleKey2 may replace it with the one from the app config before
     * refreshing.
     */
    private Phonebook       contacts;

    private MessageBox      contactsErrorBox;

    private int             buttonPadding;
    /**
     * Built on first use from the phonebook entries and reused afterwards, so entries added later
     * do not appear.
     */
    List                    contactsList;

    Command                 okCommand;
    private Command         cancelCommand;
    private CommandListener listener;

    /**
     * Index of the focused item: 0 for the name row and 1 for the contacts button. itemCount is
     * set to 2 at the end of the constructor.
     */
    private int             selectedIndex = 0;
    private int             itemCount     = 0;

    private PropertyLoader  strings;

    /**
     * Copy of the name taken at construction, written back on cancel when an existing player is
     * being edited.
     */
    private String          originalName;

    private EditPlayerScreen(ClockCanvas game, Tournament players, Player player, boolean isNew,
            Phonebook contacts) {
        super(game);

        this.players = players;
        this.player = player;
        this.isNew = isNew;
        this.contacts = contacts;

        originalName = new String(player.name);

        GameResources resources = game.resources;
        strings = resources.labels;
        if (isNew) {
            setTitle2(strings.getValue("editplayerscreen.add.title"));
        } else {
            setTitle2(strings.getValue("editplayerscreen.edit.title"));
        }

        setTitle(strings.getValue("softkey.cancel"));
        setSubtitle(strings.getValue("softkey.done"));

        buttonPadding = resources.getButtonSeparatorWidth();

        // Both commands go on the TextBox and share one listener with the contacts list.
        okCommand = new Command(
                strings.getValue("playersscreen.command.ok"), Command.OK,
                0);
        cancelCommand = new Command(strings
                .getValue("playersscreen.command.cancel"), Command.CANCEL, 0);
        listener = new ScreenCommandListener(this);

        // The TextBox accepts at most 12 characters of any kind and starts empty; the current name
        // is set just before it is shown.
        nameBox = new TextBox(
                strings.getValue("editplayerscreen.name.edit.title"), "", 12,
                TextField.ANY);
        nameBox.addCommand(this.okCommand);
        nameBox.addCommand(cancelCommand);
        nameBox.setCommandListener(listener);

        Image buttonBackground = resources.images[3];
        Image buttonBackground2 = resources.images[4];

        TextMetrics buttonFont = resources.getButtonFont();
        TextMetrics theme = resources.getBodyTextFont();

        StringBuffer buffer = new StringBuffer();
        // Twelve 'W's approximate the widest possible name. For example, with W at 8 px and
        // buttonPadding at 3, the width is 96 + 2*3 = 102 px.
        for (int i = 0; i < 12; i++) {
            buffer.append('W');
        }

        // Leaves room for the widest twelve-character name plus padding on each side, the same
        // limit the TextBox uses.
        int nameRowWidth = theme.stringWidth(buffer.toString()) + 2
                * buttonPadding;

        nameRow = new MenuItem(new NameChoiceItem(player),
                new StringLabel(""), theme, nameRowWidth, buttonPadding);
        contactsButton = new IconText(buttonBackground,
                buttonBackground2, buttonFont, strings
                        .getValue("editplayerscreen.button.get_from_contacts"),
                0);

        contactsErrorBox = new MessageBox(strings
                .getValue("softkey.ok"), "", "", resources
                .getAlertFont(), resources.images[14],
                resources.getButtonSeparatorWidth());

        // Two items, with focus starting on the name row.
        itemCount = 2;
        setFocusIndex(0);
    }

    /**
     * Edits an existing player: Done adds nothing, and Cancel restores the player's name.
     */
    public EditPlayerScreen(ClockCanvas game, Tournament players,
            Player player, Phonebook contacts) {
        this(game, players, player, false, contacts);
    }

    /**
     * Creates a new Player from value; Done adds it only if its name is non-empty.
     */
    public EditPlayerScreen(ClockCanvas game, Tournament players,
            Phonebook contacts, String value) {
        this(game, players, new Player(value), true, contacts);
    }

    /**
     * Only indices 0 and 1 change the flags, each marking exactly one item as selected; any other
     * index leaves both flags as they are.
     */
    private void setFocusIndex(int i) {
        switch (i) {
        case 0:
            nameRow.selected = true;
            contactsButton.selected = false;
            break;
        case 1:
            nameRow.selected = false;
            contactsButton.selected = true;
            break;
        }
    }

    /**
     * Keys 0 and 1 wrap the focus around the two items. Starting from 0, key 0 gives 1 and key 1
     * also gives 1.
     */
    protected final boolean handleKey2(int key) {
        switch (key) {
        case 0: // previous item
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = itemCount - 1;
            }
            setFocusIndex(selectedIndex);
            return true;
        case 1: // next item
            selectedIndex++;
            if (selectedIndex >= itemCount) {
                selectedIndex = 0;
            }
            setFocusIndex(selectedIndex);
            return true;
        case 4: // activate the focused item
            switch (selectedIndex) {
            case 0:
                // Loads the current name so the box opens with it rather than empty.
                nameBox.setString(player.name);
                super.app.showDisplayable(nameBox);
                return false;
            case 1:
                // When the phonebook is not enabled it is refreshed first, after being swapped for
                // the config's phonebook if it is visible. Any exception shows a localized error
                // box and stops here without opening the list.
                if (!this.contacts.isEnabled()) {
                    if (this.contacts.isVisible())
                        this.contacts = super.app.config
                                .getPhonebook();
                    try {
                        this.contacts.refresh();
                    } catch (Exception ex) {
                        contactsErrorBox
                                .setText(this.contacts
                                        .localize(strings));
                        super.app
                                .showMessage(contactsErrorBox,
                                        new BackActionHandler(
                                                this));
                        return false;
                    }
                }
                // The list is filled only once, with one entry per phonebook item and no images.
                if (contactsList == null) {
                    contactsList = new List(
                            strings
                                    .getValue("editplayerscreen.select_from_phonebook.title"),
                            Choice.IMPLICIT);
                    contactsList.setCommandListener(listener);
                    for (int i = 0; i < this.contacts
                            .getItemCount(); i++) {
                        contactsList.append(this.contacts
                                .getItemName(i), null);
                    }
                }
                super.app.showDisplayable(contactsList);
                return false;
            }
            return false;
        case 5: // cancel: restore the original name
            // A new player needs no restore, because it is never added on cancel.
            if (!isNew)
                player.name = originalName;
            super.app.popScreens(true, 1);
            break;
        case 6: // done: add a new, non-empty player
            // For a new player an empty name is dropped without notice; for an existing player
            // nothing is added.
            if (isNew && player.name.length() > 0) {
                players.addPlayer(player);
                // Payouts are reset to the preset for the new player count, for example from the
                // preset for 5 players to the one for 6.
                players.payouts = PayoutPresets
                        .forPlayerCount(players.players
                                .size());
            }
            super.app.popScreens(true, 1);
            break;
        }

        return false;
    }

    /**
     * The name row is centered using its own width, while the contacts button is given the
     * screen's center x.
     */
    public final void paintContent(Graphics g, int y, int height) {
        nameRow.draw(g, super.app.getWidth()
                / 2
                - nameRow.width / 2, y);
        // The gap below the name row is five paddings. For example, 3 px gives 15 px.
        y += nameRow.getTotalHeight() + buttonPadding * 5;

        contactsButton
                .draw(g, super.app.getWidth() / 2, y);
    }
}
