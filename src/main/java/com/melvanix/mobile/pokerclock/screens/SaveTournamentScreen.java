/*
 * Shows the tournaments saved in the store and lets the user save over one, save under a new name,
 * or delete one, using three tabs. The list holds one item per occupied slot, labelled with the
 * stored tournament's name and carrying the slot number as data. Saving over or deleting only asks
 * for confirmation here; OverwriteAction and DeleteSlotAction receive the selected item and act on
 * the answer. A new name is typed in a native TextBox whose OK and Cancel commands go to
 * SaveNameCommandListener.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.PokerClockException;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.recordstore.TournamentStore;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.ListItem;
import com.melvanix.mobile.pokerclock.ui.TabPanel;

public final class SaveTournamentScreen extends MenuScreen {

	TabPanel					list;
	TextMetrics					font;
	private int					separatorIndex;
	TournamentStore				tournaments;
	Tournament					tournament;
	private PropertyLoader		strings;
	TextBox						nameBox;
	Command						okCommand;
	private Command				cancelCommand;
	private CommandListener		commandListener;

	public SaveTournamentScreen(
			ClockCanvas clockCanvas,
			TournamentStore tournaments,
			Tournament tournament) {
		super(clockCanvas);

		this.tournaments = tournaments;
		this.tournament = tournament;
		GameResources res = clockCanvas.resources;

		strings = res.labels;
		setTitle2(strings.getValue("savetournamentscreen.title"));
		showArrow = false;

		setSubtitle(strings.getValue("softkey.back"));

		font = res.getTooltipFont();
		Image tabLeft = res.images[9];
		Image tabFill = res.images[10];
		Image tabRight = res.images[11];
		TextMetrics bodyFont = res.getSmallButtonFont();
		String[] buttonNames = new String[] {
				strings.getValue("savetournamentscreen.item.save"),
				strings.getValue("savetournamentscreen.item.save_as"),
				strings.getValue("savetournamentscreen.item.delete") };
		// tab ids: 20 save, 21 save as, 22 delete
		int[] ids = new int[] { 20, 21, 22 };

		// The width of a '.' in the list item font is passed to the tab panel as its draw
		// alignment.
		separatorIndex = res.getListItemFont().charWidth('.');

		list = new TabPanel(tabLeft, tabFill, tabRight, bodyFont, buttonNames,
				ids);

		okCommand = new Command(strings
				.getValue("savetournamentscreen.command.ok"), Command.OK, 0);
		cancelCommand = new Command(strings
				.getValue("savetournamentscreen.command.cancel"),
				Command.CANCEL, 0);
		commandListener = new SaveNameCommandListener(this);

		// The name box starts empty, takes at most 14 characters and uses constraint 0, which is
		// TextField.ANY.
		nameBox = new TextBox(strings
				.getValue("savetournamentscreen.name.title"), "", 14, 0);
		nameBox.addCommand(okCommand);
		nameBox.addCommand(cancelCommand);
		nameBox.setCommandListener(commandListener);

		list.setViewHeight(getContentHeight());
		fillList();
	}

	private void fillList() {
		// Scans the 21 slots 0..20. Each occupied slot is loaded into a throwaway Tournament just
		// to read its name.
		for (int i = 0; i < 21; i++) {
			if (tournaments.isSlotFree(i) == false) {
				try {
					Tournament summary = new Tournament();
					tournaments.loadInto(summary, i);
					String tournamentName = summary.name;
					list.addItem(new ListItem(tournamentName, font, new Integer(
							i)));
				} catch (PokerClockException e) {
					// A slot that fails to load is left out of the list, and the scan goes on.
					e.printStackTrace();
				}
			}
		}
		list.selectFirst();
	}

	public final void onEnter() {
		// With nothing saved yet there is nothing to overwrite or delete, so the name prompt opens
		// at once.
		if (list.list.items.size() == 0) {
			promptName();
		}
	}

	protected final boolean handleKey2(int keyP) {
		boolean handled = true;

		switch (keyP) {
		case 0:
			list.list.selectPrevious();
			return true;
		case 1:
			list.list.selectNext();
			return true;
		case 2:
			list.selectPrevious();
			return true;
		case 3:
			list.selectNext();
			return true;
		case 4:
			int selectedTab = list.getSelectedTab();
			if (selectedTab == 20) {
				if (list.list.items.size() > 0) {
					final ListItem selected = list.list.getSelected();
					String yes = strings.getValue("softkey.yes");
					String no = strings.getValue("softkey.no");

					StringBuffer buffer = new StringBuffer();
					buffer.append(strings.getValue("savetournamentscreen.reallyoverwrite.part1"));
					buffer.append(" ");
					buffer.append(selected.getLabel().getText());
					buffer.append(" ");
					buffer.append(strings.getValue("savetournamentscreen.reallyoverwrite.part2"));
					
					String message = buffer.toString();
					
					TextMetrics font = app.resources.getAlertFont();
					Image background = app.resources.images[14];
					int separator = app.resources.getButtonSeparatorWidth();
					StyledTextItem item = new StyledTextItem(yes, no, message,
							font, background, separator);
					// Nothing is written here. The overwrite waits for the yes/no answer, and
					// OverwriteAction receives the selected item.
					app.showMessage(item, new OverwriteAction(this, selected));
				} else {
					// With an empty list, Save behaves like Save as.
					promptName();
				}
			} else if (selectedTab == 21) {
				promptName();
			} else if (selectedTab == 22) {
				if (list.list.items.size() > 0) {
					final ListItem selected = list.list.getSelected();
					Integer selectedSlot = (Integer) selected.data;
					// The slot is checked again before asking; if it has become free, no message
					// is shown.
					if(tournaments.isSlotFree(selectedSlot) == false) {
						String yes = strings.getValue("softkey.yes");
						String no = strings.getValue("softkey.no");
						
						StringBuffer buffer = new StringBuffer();
						buffer.append(strings.getValue("savetournamentscreen.reallydelete.part1"));
						buffer.append(" ");
						buffer.append(selected.getLabel().getText());
						buffer.append(" ");
						buffer.append(strings.getValue("savetournamentscreen.reallydelete.part2"));
						
						String message = buffer.toString();
						
						TextMetrics font = app.resources.getAlertFont();
						Image background = app.resources.images[14];
						int separator = app.resources.getButtonSeparatorWidth();
						ButtonItem item = new ButtonItem(yes, no,
								message, font, background, separator);
						app.showMessage(item, new DeleteSlotAction(this,
								selected));
					}
				}
			}
			break;
		case 6:
			// pop one screen
			app.popScreens(true, 1);
			break;
		default:
			handled = false;
		}

		return handled;
	}

	/**
	 * Tells that the tournament could not be saved; OK closes the message.
	 */
	final void showSaveError() {
		TextMetrics font = app.resources.getAlertFont();
		Image background = app.resources.images[14];
		int separator = app.resources.getButtonSeparatorWidth();
		// The empty second label leaves only the OK button, and SaveErrorAction receives the key
		// press.
		app.showMessage(new ButtonItem(strings.getValue("softkey.ok"), "",
				strings.getValue("savetournamentscreen.alert.save_error"), font,
				background, separator), new SaveErrorAction(this));
	}

	private void promptName() {
		// Cleared each time so a name typed earlier does not show up again.
		nameBox.setString("");
		app.showDisplayable(nameBox);
	}

	public final void paintContent(Graphics g, int yPosP, int heightP) {
		list.draw(g, 0, yPosP, app.getWidth(), heightP, separatorIndex);
	}

}
