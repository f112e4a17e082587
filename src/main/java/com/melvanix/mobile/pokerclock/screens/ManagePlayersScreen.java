/*
 * Lets the tournament's players get rebuys, addons and knockouts while the clock keeps running
 * underneath. Each player is a list item inside a three-tab panel; keys 0 and 1 move through the
 * list, keys 2 and 3 change the tab, key 4 acts on the selected player for the selected tab, and
 * key 6 pops back. Every action first shows the shared MessageBox and hands the choice to a
 * listener, which gets the player and the level index as they were at the key press. update
 * forwards the time to the screen below so the clock does not stop while this screen is shown.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.TabPanel;

public final class ManagePlayersScreen extends MenuScreen {
	/**
	 * Shared with the clock screen that created this screen, so the player, rebuy and addon data
	 * both screens read are the same.
	 */
	Tournament state;
	private PropertyLoader strings;
	private TextMetrics fontSet;
	/**
	 * Keys 0 and 1 go to its inner list and keys 2 and 3 to the tabs themselves.
	 */
	TabPanel playerMenu;
	private int centerX;
	private MessageBox alert;

    public ManagePlayersScreen(ClockCanvas app, Tournament tournament) {
		super(app);
		this.state = tournament;
        GameResources parent = app.resources;
        this.strings = parent.labels;
        setTitle2(this.strings.getValue("manageplayersscreen.title"));
        this.showArrow = false;
        setSubtitle(this.strings.getValue("softkey.back"));
        this.fontSet = parent.getTooltipFont();
        // The tab ids 0, 1 and 2 are the values that handleKey2 gets back from getSelectedTab, so
        // their order must match the label order and the cases below.
        this.playerMenu = new TabPanel(parent.images[9], parent.images[10], parent.images[11], parent.getSmallButtonFont(), new String[]{this.strings.getValue("manageplayersscreen.item.rebuy"), this.strings.getValue("manageplayersscreen.item.addon"), this.strings.getValue("manageplayersscreen.item.knockout")}, new int[]{0, 1, 2});
        Vector players = tournament.players;
        for (int i = 0; i < players.size(); i++) {
            Player pl = (Player) players.elementAt(i);
            // The Player is stored as the item's data, and key 4 reads it back from
            // getSelected().data.
            this.playerMenu.addItem(new ListItem(new PlayerNameItem(pl), this.fontSet, pl));
        }
        // Starts on the first player and sizes the list to the area between header and footer.
        this.playerMenu.selectFirst();
        this.playerMenu.setViewHeight(this.getContentHeight());
        // The width of '.' in the list font is kept here and passed as the last argument of draw.
        this.centerX = parent.getListItemFont().charWidth('.');
        // One MessageBox is reused for every alert, and handleKey2 sets its text and button labels
        // each time before showing it.
        this.alert = new MessageBox(this.strings.getValue("softkey.yes"), this.strings.getValue("softkey.no"), "", parent.getAlertFont(), parent.images[14], parent.getButtonSeparatorWidth());
    }

    public final void paintContent(Graphics g2, int Y, int heightLeft) {
        this.playerMenu.draw(g2, 0, Y, this.app.getWidth(), heightLeft, this.centerX);
    }

    public final boolean handleKey2(int key) {
        switch (key) {
            case 0:
                this.playerMenu.list.selectPrevious();
                return true;
            case 1:
                this.playerMenu.list.selectNext();
                return true;
            case 2:
                this.playerMenu.selectPrevious();
                return true;
            case 3:
                this.playerMenu.selectNext();
                return true;
            case 4: {
                int tab = this.playerMenu.getSelectedTab();
                // np, lev and pl are read when the key is pressed; np guards the rebuy and addon
                // tabs, which do nothing when the tournament has no players.
                int np = this.state.players.size();
                int lev = this.state.levelIndex;
                Player pl = (Player) this.playerMenu.list.getSelected().data;
                switch (tab) {
                    case 0:
                        if (np > 0) {
                            // allows is given levelIndex + 1. When it refuses, an out-of-rebuys
                            // notice with a single OK button is shown, and no rebuy listener is
                            // created.
                            if (this.state.secondaryChips.allows(pl, lev + 1)) {
                                this.alert.setParagraphs(new String[]{describeUsage(this.state, pl, this.strings),
                                        new StringBuffer()
                                        .append(this.strings.getValue("manageplayersscreen.alert.rebuy.text_1")).append(" ")
                                        .append(pl.name).append(this.strings.getValue("manageplayersscreen.alert.rebuy.text_2"))
                                        .toString()});
                                // The labels are set every time because the refusal branches
                                // change them to a single OK button.
                                this.alert.setLabels(this.strings.getValue("softkey.yes"), this.strings.getValue("softkey.no"));
                                this.app.showMessage(this.alert, new RebuyListener(this, pl, lev));
                                break;
                            }
                            this.alert.setParagraphs(new String[]{describeUsage(this.state, pl, this.strings),
                                    this.strings.getValue("manageplayersscreen.alert.out_of_rebuys")});
                            this.alert.setLabels(this.strings.getValue("softkey.ok"), "");
                            this.app.showMessage(this.alert, new CloseDialogListener(this));
                        }
                        break;
                    case 1:
                        if (np > 0) {
                            // Works like the rebuy tab, but checks and counts against the
                            // tertiaryChips limit.
                            if (this.state.tertiaryChips.allows(pl, lev + 1)) {
                                this.alert.setParagraphs(new String[]{describeUsage(this.state, pl, this.strings),
                                        new StringBuffer()
                                        .append(this.strings.getValue("manageplayersscreen.alert.addon.text_1")).append(" ")
                                        .append(pl.name).append(this.strings.getValue("manageplayersscreen.alert.addon.text_2"))
                                        .toString()});
                                this.alert.setLabels(this.strings.getValue("softkey.yes"), this.strings.getValue("softkey.no"));
                                this.app.showMessage(this.alert, new AddOnListener(this, pl, lev));
                                break;
                            }
                            this.alert.setParagraphs(new String[]{describeUsage(this.state, pl, this.strings),
                                    this.strings.getValue("manageplayersscreen.alert.out_of_addons")});
                            this.alert.setLabels(this.strings.getValue("softkey.ok"), "");
                            this.app.showMessage(this.alert, new ReturnToScreenListener(this));
                        }
                        break;
                    case 2:
                        // a knockout needs at least one other player left
                        if (np > 1) {
                            this.alert.setText(new StringBuffer()
                                    .append(this.strings.getValue("manageplayersscreen.alert.knockout.text_1")).append(" ")
                                    .append(pl.name).append(" ")
                                    .append(this.strings.getValue("manageplayersscreen.alert.knockout.text_2")).toString());
                            this.alert.setLabels(this.strings.getValue("softkey.yes"), this.strings.getValue("softkey.no"));
                            this.app.showMessage(this.alert, new KnockOutListener(this));
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
            case 6:
                // Pops only this screen, going back to the clock below it.
                this.app.popScreens(true, 1);
                return true;
            default:
                return false;
        }
    }

	/**
	 * Builds the usage line for the rebuy and addon alerts. For example, rebuys 1 with limit
	 * 3 and addOns 0 with limit 1 gives "<rebuys_used> 1/3 <addons_used> 0/1".
	 */
	private static String describeUsage(Tournament a, Player b, PropertyLoader c) {
        StringBuffer sb = new StringBuffer();
        sb.append(c.getValue("manageplayersscreen.alert.rebuys_used"));
        sb.append(' ');
        sb.append(b.rebuys);
        sb.append('/');
        // Both limits are read from the tournament's chip rules, and the counts come from the
        // player.
        sb.append(a.secondaryChips.allowed);
        sb.append(' ');
        sb.append(c.getValue("manageplayersscreen.alert.addons_used"));
        sb.append(' ');
        sb.append(b.addOns);
        sb.append('/');
        sb.append(a.tertiaryChips.allowed);
        return sb.toString();
    }

    public final boolean update(long passedTime) {
        ClockCanvas canvas = this.app;
        // This screen must sit directly above another Scene; the one below is updated with the
        // same time so its timers and level changes keep going.
        int size = canvas.screenStack.size();
        // keep the screen underneath (the running clock) ticking
        ((Scene) canvas.screenStack.elementAt(size - 2)).update(passedTime);
        return false;
    }

}
