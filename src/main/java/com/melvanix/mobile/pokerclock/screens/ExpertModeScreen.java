/*
 * Hub screen for editing a Tournament in expert mode. A ScrollList shows five IconItems (players,
 * chips and money, blinds, rebuys and add-ons, prizes), and each carries a label object built from
 * the same settings. Key 4 pushes the matching settings screen and key 6 starts a ClockScreen. The
 * options popup offers main menu, back, help and save. Both exits first run isSettingsChanged, and
 * when that reports a change they show a DiscardChangesDialog with a ConfirmActionListener instead
 * of leaving.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.BlindScheduleBuilder;
import com.melvanix.mobile.pokerclock.blinds.ClockState;
import com.melvanix.mobile.pokerclock.blinds.PayoutPresets;
import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.ExpertModeHelpPage;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.recordstore.TournamentStore;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IconItem;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.NumberMetrics;
import com.melvanix.mobile.pokerclock.ui.ScrollList;
import com.melvanix.mobile.pokerclock.ui.TextLine;

public final class ExpertModeScreen extends MenuScreen {
    private ListItem blindsItem;
    private ListItem chipsItem;
    private int dotWidth;
    private ScrollList menu;
    private ListItem playersItem;
    private ListItem prizesItem;
    /**
     * The tournament being edited; it is passed to every sub-screen opened from the list, to the
     * clock, to the save screen and to the change check.
     */
    private Tournament settings;
    private ListItem rebuysItem;

    public ExpertModeScreen(ClockCanvas clockCanvas, Tournament tournament) {
    	super(clockCanvas);

        this.settings = tournament;

        GameResources gameResources = clockCanvas.resources;
        PropertyLoader labels = gameResources.labels;

        setTitle2(labels.getValue("expertmodescreen.title"));
        setSubtitle(labels.getValue("softkey.start"));
        setTitle(labels.getValue("softkey.options"));

        TextMetrics listFont = gameResources.getListItemFont();
        TextMetrics labelFont = gameResources.getTooltipFont();
        Image image = gameResources.images[5];
        Image fullImage = gameResources.images[6];

        // Width of a '.' in the list font, handed to menu.draw on each paint.
        this.dotWidth = listFont.charWidth('.');

        this.menu = new ScrollList();

        // The trailing numbers 0 to 4 on these items match the index cases that handleKey2
        // switches on to pick the screen to open.
        this.playersItem = new IconItem(labels.getValue("expertmodescreen.item.players"),
                new EntryCountLabel(settings), listFont, labelFont, image, fullImage, 0);
        this.chipsItem = new IconItem(labels.getValue("expertmodescreen.item.chipsandmoney"),
                new BuyInLabel(settings, labels), listFont, labelFont, image, fullImage, 1);
        this.blindsItem = new IconItem(labels.getValue("expertmodescreen.item.blinds"),
                new TimeLabel(settings, labels), listFont, labelFont, image, fullImage, 2);
        this.rebuysItem = new IconItem(labels.getValue("expertmodescreen.item.rebuysandaddons"),
                new RebuysAllowedLabel(settings, labels), listFont, labelFont, image, fullImage, 3);
        this.prizesItem = new IconItem(labels.getValue("expertmodescreen.item.prizes"),
                new PayoutsLabel(settings), listFont, labelFont, image, fullImage, 4);

        this.menu.addItem(this.playersItem);
        this.menu.addItem(this.chipsItem);
        this.menu.addItem(this.blindsItem);
        this.menu.addItem(this.rebuysItem);
        this.menu.addItem(this.prizesItem);
        // The first entry is selected before the list is laid out to the content height.
        this.menu.setSelected(0);
        this.menu.layout(getContentHeight());

        TextMetrics font = gameResources.getPopupFont();
        // Popup command ids 13, 10, 11 and 12 are the ids that selectItem dispatches on.
        super.addItem(new TextLine(13, labels.getValue("mainmenu.title"), font));
        super.addItem(new TextLine(10, labels.getValue("menu.back"), font));
        super.addItem(new TextLine(11, labels.getValue("menu.help"), font));
        super.addItem(new TextLine(12, labels.getValue("menu.save"), font));
    }

    public final void paintContent(Graphics graphics, int top, int bottom) {
        this.menu.draw(graphics, 0, top, super.app.getWidth(), bottom, this.dotWidth);
    }

    /**
     * Keys 0 and 1 move the list selection and return true. Key 4 opens a settings screen but
     * returns false. Key 6 starts the clock, and any other key returns false.
     */
    public final boolean handleKey2(int key_code) {
        ClockScreen clockScreen;
        switch (key_code) {
            case 0:
                this.menu.selectPrevious();
                return true;
            case 1:
                this.menu.selectNext();
                return true;
            case 4:
                // Open the settings screen for the selected list entry
                switch (((ListItem) this.menu.getSelected()).index) {
                    case 0:
                        super.app.pushScreen(new PlayersScreen(super.app, this.settings), true);
                        break;
                    case 1:
                        super.app.pushScreen(new ChipsAndMoneyScreen(super.app, this.settings), true);
                        break;
                    case 2:
                        // The blinds screen gets a new BlindScheduleBuilder and the prize screen
                        // gets a new PayoutPresets each time it is opened.
                        super.app.pushScreen(new BlindsScreen(super.app, this.settings, new BlindScheduleBuilder()), true);
                        break;
                    case 3:
                        super.app.pushScreen(new RebuyScreen(super.app, this.settings), true);
                        break;
                    case 4:
                        super.app.pushScreen(new PrizeStructureScreen(super.app, this.settings, new PayoutPresets()), true);
                        break;
                }
                return false;
            case 6:
                // The clock starts from a new ClockState every time, so no earlier clock progress
                // carries over.
                clockScreen = new ClockScreen(super.app, this.settings, new ClockState(), true);
                super.app.pushScreen(clockScreen, true);
                return true;
            default:
                return false;
        }
    }

    /**
     * reset() runs before any command is handled. Main menu (13) and Back (10) leave directly only
     * when nothing changed: 13 goes through popToRoot and 10 through popScreens(true, 1).
     * Otherwise the dialog takes over, and back_to_root records which of the two asked.
     */
    public final void selectItem(int command_id) {
        reset();
        PropertyLoader labels = super.app.resources.labels;
        if (command_id == 13) {
            if (isSettingsChanged(labels)) {
                confirmExit(labels, true);
                return;
            }
            super.app.popToRoot();
        } else if (command_id == 10) {
            if (isSettingsChanged(labels)) {
                confirmExit(labels, false);
                return;
            }
            super.app.popScreens(true, 1);
        } else if (command_id == 11) {
            super.app.pushScreen(new HelpScreen(super.app, new HelpHolder(new ExpertModeHelpPage(labels))), true);
        } else if (command_id == 12) {
            openSaveScreen(labels);
        }
    }

    /**
     * Builds a TournamentStore over the clock's slots and opens the save screen on the current
     * settings.
     */
    final void openSaveScreen(PropertyLoader labels) {
        TournamentStore store = new TournamentStore(super.app.clock.slots, labels);
        super.app.pushScreen(new SaveTournamentScreen(super.app, store, this.settings), true);
    }

    /**
     * Left soft key is labelled discard and right is labelled save; ConfirmActionListener receives
     * this screen, the exit kind and the labels.
     */
    private void confirmExit(PropertyLoader labels, boolean back_to_root) {
        String left_label = labels.getValue("softkey.discard");
        String right_label = labels.getValue("softkey.save");
        String message = labels.getValue("expertmodescreen.reallygoback");
        GameResources gameResources = super.app.resources;
        TextMetrics font = gameResources.getAlertFont();
        Image image = gameResources.images[14];
        int width = gameResources.getButtonSeparatorWidth();
        super.app.showMessage(new DiscardChangesDialog(left_label, right_label, message, font, image, width),
                new ConfirmActionListener(this, back_to_root, labels));
    }

    /**
     * With autoAdvance set, the settings count as unchanged when they equal any of the four
     * presets. Otherwise they are compared with the tournament loaded from settings.slot.
     */
    private boolean isSettingsChanged(PropertyLoader labels) {
        TournamentStore store = new TournamentStore(super.app.clock.slots, labels);
        if (this.settings.autoAdvance) {
            // Unchanged if the settings still match one of the built-in presets
            Tournament[] presets = new Tournament[4];
            NumberMetrics.addPresets(labels, presets, 0);
            for (int i = 0; i < presets.length; i++) {
                if (presets[i].equals(this.settings)) {
                    return false;
                }
            }
            return true;
        }
        // Otherwise the comparison is against the tournament stored at slot.
        try {
            if (store.load(this.settings.slot).equals(this.settings)) {
                return false;
            }
            return true;
        } catch (PokerClockException e) {
            e.printStackTrace();
            return true;
        }
    }
}
