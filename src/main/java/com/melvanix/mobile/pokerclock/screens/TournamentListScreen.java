/*
 * Lists saved tournaments followed by built-in presets and lets the user open one in
 * ExpertModeScreen or delete it. The constructor sets up the TournamentStore, titles, a
 * three-entry options menu and a reusable MessageBox. onEnter rebuilds the tournaments array and
 * the ScrollList from the store on every call, so each entry's list index matches its array
 * position. handleKey2 moves the selection or opens the selected tournament, and selectItem acts
 * on menu ids 10 to 12, with deletion confirmed through DeleteTournamentAction.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.ExpertModeTournamentListHelpPage;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.recordstore.TournamentStore;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IconItem;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.NumberMetrics;
import com.melvanix.mobile.pokerclock.ui.ScrollList;
import com.melvanix.mobile.pokerclock.ui.TextLine;

public final class TournamentListScreen extends MenuScreen {
    ScrollList list;
    private int width;
    private int dotWidth;
    Tournament[] tournaments;
    private PropertyLoader strings;
    TournamentStore store;
    private MessageBox alert;

    public TournamentListScreen(ClockCanvas clock) {
        super(clock);
        GameResources res = clock.resources;
        strings = res.labels;
        store = new TournamentStore(clock.clock.slots, strings);

        setTitle2(strings.getValue("experttournamentlistscreen.title"));
        setSubtitle(strings.getValue("softkey.select"));
        setTitle(strings.getValue("softkey.options"));

        width = clock.getWidth();

        TextMetrics menuFont = res.getPopupFont();
        // Menu ids 10, 11 and 12 are the cases handled in selectItem.
        addItem(new TextLine(
                10,
                strings.getValue("mainmenu.title"),
                menuFont));

        addItem(new TextLine(
                11,
                strings.getValue("menu.help"),
                menuFont));

        addItem(new TextLine(
                12,
                strings.getValue("menu.delete"),
                menuFont));

        // One MessageBox is reused for every alert; its labels and text are set just before each
        // showMessage.
        alert = new MessageBox("", "", "", res.getAlertFont(),
                res.images[14],
                res.getButtonSeparatorWidth());
    }

    public void onEnter() {
        GameResources res = app.resources;

        TextMetrics labelFont = res.getListItemFont();
        TextMetrics subLabelFont = res.getTooltipFont();
        Image leftIcon = res.images[5];
        Image rightIcon = res.images[6];

        Vector tournamentList = new Vector();
        // Scans slots 0 to 20. A slot whose load throws is printed and left out, so the list only
        // holds tournaments that loaded.
        for (int i = 0; i < 21; i++) {
            if (!store.isSlotFree(i)) {
                try {
                    Tournament t = store.load(i);
                    tournamentList.addElement(t);
                }
                catch (PokerClockException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // saved tournaments first, followed by the built-in presets
        int pos = 0;
        // Four extra places hold the presets after the saved entries.
        tournaments = new Tournament[4 + tournamentList.size()];
        for (pos = 0; pos < tournamentList.size(); pos++) {
           Tournament t = (Tournament) tournamentList.elementAt(pos);
           tournaments[pos] = t;
        }
        // pos now equals the number of saved tournaments, so presets are placed straight after
        // them; with none saved they start at index 0.
        NumberMetrics.addPresets(strings, tournaments, pos);

        dotWidth = labelFont.charWidth('.');

        list = new ScrollList();
        
        // Each IconItem gets its array index i, so the selected item's index maps back to
        // tournaments.
        for (int i=0; i < tournaments.length; i++) {
            list.addItem(new IconItem(tournaments[i].name,
                    tournaments[i].description, labelFont, subLabelFont, leftIcon,
                    rightIcon, i));
        }
        // Rebuilding resets the selection to the first entry.
        list.setSelected(0);
        list.layout(getContentHeight());
    }

    public void paintContent(Graphics g, int y, int height) {
        list.draw(g, 0, y, width, height, dotWidth);
    }
    
    public boolean handleKey2(int keyCode) {
        switch (keyCode) {
        case 0:
            list.selectPrevious();
            return true;

        case 1:
            list.selectNext();
            return true;

        case 4:
        // Key codes 4 and 6 both open the selected tournament, reset to its start before
        // ExpertModeScreen receives it.
        case 6:
            ListItem selected = list.getSelected();
            Tournament tournament = tournaments[selected.index];
            tournament.resetToStart();
            ExpertModeScreen expert = new ExpertModeScreen(app, tournament);
            app.pushScreen(expert, true);
            return true;
        }

        return false;
    }

    public void selectItem(int menuId) {
        // reset runs before any menu action.
        reset();
        switch (menuId) {
            case 10:
                app.popToRoot();
                break;

            case 11:
                app.pushScreen(new HelpScreen(app,
                        new HelpHolder(new ExpertModeTournamentListHelpPage(
                        strings))), true);
                break;

            case 12:
                ListItem selected = list.getSelected();
                Tournament tournament = tournaments[selected.index];
                // A tournament with autoAdvance set is refused with an OK-only alert and
                // CloseAction; other tournaments get a yes/no confirmation.
                if (tournament.autoAdvance) {
                    alert.setLabels(strings.getValue("softkey.ok"), "");
                    alert.setText(strings.getValue(
                            "experttournamentlistscreen.alert.cant_delete_preset"));
                    app.showMessage(alert, new CloseAction(this));
                }
                else {
                    String labelYes = strings.getValue("softkey.yes");
                    String labelNo = strings.getValue("softkey.no");
                    // The message is part1, the selected item's label and part2, joined by spaces.
                    String message = strings.getValue("savetournamentscreen.reallydelete.part1")
                            + " " + selected.getLabel().getText()
                            + " " + strings.getValue("savetournamentscreen.reallydelete.part2");
                     
                    alert.setLabels(labelYes, labelNo);
                    alert.setText(message);
                    app.showMessage(alert, new DeleteTournamentAction(this, selected));
                }
                break;
        }
    }
}
