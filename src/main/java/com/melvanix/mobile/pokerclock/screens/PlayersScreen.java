/*
 * Lists the tournament's players under three tabs, add, edit and delete, and hands the chosen
 * action to another screen or to a confirmation message. onEnter rebuilds the list from
 * tournament.players each time the screen is entered, so the list matches the players at that
 * moment. Leaving, by the done key or the Back menu entry, goes through validateAndStart, which
 * refuses to pop while fewer than two players exist. tooFewAlert is reused for both the too-few
 * and the too-many player messages.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.Player;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.core.phonebook.Phonebook;
import com.melvanix.mobile.pokerclock.help.ManagePlayersHelpPage;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.MessageBox;
import com.melvanix.mobile.pokerclock.ui.TabPanel;
import com.melvanix.mobile.pokerclock.ui.TextLine;

public final class PlayersScreen extends MenuScreen {

	Tournament					tournament;

	private PropertyLoader		strings;
	TabPanel					playerList;
	private int					alignment;
	private TextMetrics			fontSet;
	private MessageBox deleteAlert;
	private MessageBox tooFewAlert;
	private Phonebook nameProvider;

	public PlayersScreen(ClockCanvas appP, Tournament tournament) {
		super(appP);

		this.tournament = tournament;
		// Phonebook taken from the app config and handed to every EditPlayerScreen opened here.
		nameProvider = appP.config.getPhonebook();

		GameResources resources = appP.resources;
		strings = resources.labels;
		setTitle2(strings.getValue("playersscreen.title"));
		setSubtitle(strings.getValue("softkey.done"));
		setTitle(strings.getValue("softkey.options"));
		showArrow = false;

		fontSet = resources.getTooltipFont();
		Image tabLeft = resources.images[9];
		Image tabFill = resources.images[10];
		Image tabRight = resources.images[11];
		TextMetrics bodyFont = resources.getSmallButtonFont();
		String[] buttonNames = new String[] {
				strings.getValue("playersscreen.button.add"),
				strings.getValue("playersscreen.button.edit"),
				strings.getValue("playersscreen.button.delete") };
		// Tab ids 0, 1 and 2 are the cases of the inner switch in handleKey2.
		int[] ids = new int[] { 0, 1, 2 };

		playerList = new TabPanel(tabLeft, tabFill, tabRight, bodyFont,
				buttonNames, ids);

		alignment = resources.getSeparatorWidth();
		
		deleteAlert = new MessageBox(
				strings.getValue("softkey.yes"),
				strings.getValue("softkey.no"),
				"", resources.getAlertFont(),
				resources.images[14],
				resources.getButtonSeparatorWidth());
		
		// Only one button label is given, so this box offers just OK.
		tooFewAlert = new MessageBox(
				strings.getValue("softkey.ok"),
				"",
				"", resources.getAlertFont(),
				resources.images[14],
				resources.getButtonSeparatorWidth());
		
		TextMetrics popupFont = resources.getPopupFont();
		addItem(new TextLine(10, strings.getValue("menu.back"),
				popupFont));
		addItem(new TextLine(11, strings.getValue("menu.help"),
				popupFont));
	}

	public final void onEnter() {
		// The item count before clearing is kept to tell whether the list has grown since the last
		// visit.
		int unfocusedItemsP = playerList.list.items.size();
		int items = 0;

		playerList.list.clear();
		Vector ps = tournament.players;
		for (int i = 0; i < ps.size(); i++) {
			Player p = (Player) ps.elementAt(i);

			playerList.addItem(new ListItem(new PlayerNameItem(p), fontSet, p));
			items++;
		}
		playerList.selectFirst();
		playerList.setViewHeight(getContentHeight());

		// On first entry the old count is 0 and the first player stays selected. When the list has
		// grown, for example from 3 to 4, the last item is selected. A list that shrank keeps the
		// first item selected.
		if (unfocusedItemsP > 0 && items > unfocusedItemsP) {
			playerList.list.selectLast();
		}
	}

	public final boolean handleKey2(int keyP) {
		boolean handled = true;

		switch (keyP) {
		case 0:
			// Codes 0 and 1 move within the player list; codes 2 and 3 switch tabs.
			playerList.list.selectPrevious();
			return true;
		case 1:
			playerList.list.selectNext();
			return true;
		case 2:
			playerList.selectPrevious();
			return true;
		case 3:
			playerList.selectNext();
			return true;
		case 4:

			Player currentPlayer;
			switch (playerList.getSelectedTab()) {
			case 0:
				// add new player
				if(tournament.players.size() >= 99) {
					String message = strings.getValue("playersscreen.alert.too_many_players.text");
					tooFewAlert.setText(message);
					app.showMessage(tooFewAlert, new ClosePlayersAlertAction(this));
				} else {
					String name = strings.getValue("player.name.prefix");
					// The suggested name is the prefix plus the next number, so with 3 players it
					// is the prefix followed by " 4".
					name += " " +  (tournament.players.size() + 1);
					app.pushScreen(new EditPlayerScreen(app, tournament, nameProvider,
							name), true);
				}
				break;
			case 1:
				// edit selected player
				currentPlayer = (Player) playerList.list.getSelected().data;
				app.pushScreen(new EditPlayerScreen(app, tournament,
						currentPlayer, nameProvider), true);
				break;
			case 2:
				// delete selected player
				currentPlayer = (Player) playerList.list.getSelected().data;
				// Nothing is removed here. The text reads part 1, the player's name, then part 2,
				// and PlayerDeleteListener receives the yes/no answer.
				StringBuffer text = new StringBuffer(
						strings.getValue("playersscreen.alert.delete.text_1"));
				text.append(" ").append(currentPlayer.name).append(" ");
				text.append(strings
						.getValue("playersscreen.alert.delete.text_2"));
				deleteAlert.setText(text.toString());
				app.showMessage(deleteAlert,
						new PlayerDeleteListener(this));
				break;
			}
			break;
		case 6:
			validateAndStart();
			break;
		default:
			handled = false;
		}

		return handled;
	}

	private void validateAndStart() {
		// check number of players
		if (tournament.players.size() < 2) {
			String message = strings
					.getValue("playersscreen.alert.too_few_players.text");
			tooFewAlert.setText(message);
			app.showMessage(tooFewAlert, new ClosePlayersAlertAction(
					this));
		} else {
			app.popScreens(true, 1);
		}
	}

	public final void paintContent(Graphics g, int yPosP, int heightP) {
		playerList.draw(g, 0, yPosP, app.getWidth(), heightP, alignment);
	}

	public final void selectItem(int modeP) {
		reset();

		switch (modeP) {
		case 10:
			// Back is treated like done, so it also checks the player count.
			validateAndStart();
			break;
		case 11:
			PropertyLoader labels = app.resources.labels;
			app.pushScreen(
					new HelpScreen(app, new HelpHolder(
							new ManagePlayersHelpPage(labels))),
					true);
			break;
		}
	}
}
