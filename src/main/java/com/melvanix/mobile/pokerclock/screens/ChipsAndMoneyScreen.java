package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.BlindLevel;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.ChipsAndMoneyHelpPage;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.Grid;
import com.melvanix.mobile.pokerclock.ui.IntegerLabel;
import com.melvanix.mobile.pokerclock.ui.TextLine;

/**
 * Screen that lets the user to select the amount of money in each category of
 * chips.
 */
public final class ChipsAndMoneyScreen extends MenuScreen {

	/**
	 * Grid view that contains all selectable numbers on the screen.
	 */
	private Grid grid;

	/** Selectable chip amounts. */
	private IntegerLabel[] buyInItems;

	/** Selectable money amounts. */
	private IntegerLabel[] chipValues;

	/** String resources of this object. */
	private PropertyLoader strings;

	/**
	 * Tournament for which the monetary settings are currently edited.
	 */
	private Tournament tournament;

	/** Dialog box that lets the user choose the value of the cell. */
	private OptionsScreen optionsMenu;

	/**
	 * Creates a screen that lets the user select the starting, re-buy, and
	 * add-on amounts of chips, and corresponding amounts of real money.
	 * 
	 * @param canvas
	 *            the canvas on which the screen will be displayed
	 * @param t
	 *            tournament for which the monetary settings are currently
	 *            edited
	 */
	public ChipsAndMoneyScreen(ClockCanvas canvas, Tournament t) {
		super(canvas);
		this.tournament = t;

		GameResources appResources = canvas.resources;
		strings = appResources.labels;
		setTitle2(strings.getValue("chipsandmoneyscreen.title"));
		setSubtitle(strings.getValue("softkey.done"));
		setTitle(strings.getValue("softkey.options"));

		// The first grid index picks chips or money. The second picks buy-in, re-buy or add-on,
		// matching the getCell calls below.
		String[] rows = { strings.getValue("chipsandmoneyscreen.chips"),
				strings.getValue("chipsandmoneyscreen.money") };
		String[] cols = { strings.getValue("chipsandmoneyscreen.buyin"),
				strings.getValue("chipsandmoneyscreen.rebuy"),
				strings.getValue("chipsandmoneyscreen.addon") };
		grid = new Grid(rows, cols, appResources.getBodyTextFont(), 0xFFFFFF,
				4, appResources.getBodyTextFont());

		// Set the current values of the buy-in, re-buy, and add-on
		grid.getCell(0, 0).setValue(t.primaryChips.chips);
		grid.getCell(1, 0).setValue(t.primaryChips.money);

		grid.getCell(0, 1).setValue(t.secondaryChips.chips);
		grid.getCell(1, 1).setValue(t.secondaryChips.money);

		grid.getCell(0, 2).setValue(t.tertiaryChips.chips);
		grid.getCell(1, 2).setValue(t.tertiaryChips.money);

		// Set the commands available in the pop-up menu
		TextMetrics menuFont = appResources.getPopupFont();
		// These command ids must match the cases in selectItem.
		addItem(new TextLine(10, strings.getValue("menu.back"), menuFont));
		addItem(new TextLine(11, strings.getValue("menu.help"), menuFont));

		// Set the selectable chip amounts
		int[] values = new int[] { 100, 200, 300, 400, 500, 1000, 1500, 2000 };

		// Only amounts of at least twice the first small blind are offered
		int buyInCount = 0;

		for (int i = 0; i < values.length; ++i) {
			// t.levels must not be empty, or firstElement throws NoSuchElementException.
			BlindLevel startLevel = (BlindLevel) t.levels.firstElement();
			if (values[i] >= startLevel.smallBlind << 1) {
				++buyInCount;
			}
		}

		// values is in ascending order, so the qualifying amounts are always its last buyInCount
		// entries. Example: a first small blind of 100 sets the limit at 200, so the last 7
		// entries, 200 to 2000, are offered. Reordering values would break this copy.
		buyInItems = new IntegerLabel[buyInCount];

		for (int i = 0; i < buyInItems.length; ++i) {
			buyInItems[i] = new IntegerLabel(new Integer(values[values.length
					- buyInItems.length + i]));
		}

		// Selectable money amounts
		chipValues = new IntegerLabel[14];
		chipValues[0] = new IntegerLabel(new Integer(5));
		chipValues[1] = new IntegerLabel(new Integer(10));
		chipValues[2] = new IntegerLabel(new Integer(20));
		chipValues[3] = new IntegerLabel(new Integer(30));
		chipValues[4] = new IntegerLabel(new Integer(40));
		chipValues[5] = new IntegerLabel(new Integer(50));
		chipValues[6] = new IntegerLabel(new Integer(100));
		chipValues[7] = new IntegerLabel(new Integer(200));
		chipValues[8] = new IntegerLabel(new Integer(300));
		chipValues[9] = new IntegerLabel(new Integer(400));
		chipValues[10] = new IntegerLabel(new Integer(500));
		chipValues[11] = new IntegerLabel(new Integer(1000));
		chipValues[12] = new IntegerLabel(new Integer(1500));
		chipValues[13] = new IntegerLabel(new Integer(2000));
	}

	/** {@inheritDoc} */
	public void paintContent(Graphics g, int top, int right) {
		grid.paint(g, 0, top);
	}

	/** {@inheritDoc} */
	public boolean handleKey2(int button) {

		switch (button) {
		case 0:
			grid.select(grid.row - 1, grid.col);
			break;

		case 1:
			grid.select(grid.row + 1, grid.col);
			break;

		case 2:
			grid.select(grid.row, grid.col - 1);
			break;

		case 3:
			grid.select(grid.row, grid.col + 1);
			break;

		case 4:
			// Show the options menu for the selected cell
			if (optionsMenu == null) {
				// The dialog is created on first use and reused on each later open.
				optionsMenu = new OptionsScreen(app);
			}

			StringBuffer header = new StringBuffer();

			switch (grid.col) {
			case 0:
				header.append(strings.getValue("chipsandmoneyscreen.buyin"));
				break;

			case 1:
				header.append(strings.getValue("chipsandmoneyscreen.rebuy"));
				break;

			case 2:
				header.append(strings.getValue("chipsandmoneyscreen.addon"));
				break;
			}

			header.append(' ');

			switch (grid.row) {
			case 0:
				header.append(strings.getValue("chipsandmoneyscreen.chips"));
				break;

			case 1:
				header.append(strings.getValue("chipsandmoneyscreen.money"));
				break;
			}

			IntegerLabel[] items = buyInItems;

			// Row 1 offers the money list; the chips row offers the chip amounts.
			if (grid.row == 1) {
				items = chipValues;
			}

			optionsMenu.setItems(header.toString(), grid.getSelectedCell(),
					items);
			app.pushScreen(optionsMenu, true);
			break;

		case 6:
			// Store the values of starting chips, re-buys and add-ons

			tournament.primaryChips.chips = grid.getCell(0, 0).value;
			tournament.primaryChips.money = grid.getCell(1, 0).value;

			tournament.secondaryChips.chips = grid.getCell(0, 1).value;
			tournament.secondaryChips.money = grid.getCell(1, 1).value;

			tournament.tertiaryChips.chips = grid.getCell(0, 2).value;
			tournament.tertiaryChips.money = grid.getCell(1, 2).value;

			app.popScreens(true, 1);
			break;
		}

		// Every key is reported as handled, including keys with no case.
		return true;
	}

	public void selectItem(int command) {
		// The pop-up menu is closed before the command runs.
		reset();

		switch (command) {
		case 10:
			// Return to the previous screen
			app.popScreens(true, 1);
			break;

		case 11:
			// Show the help page
			PropertyLoader texts = app.resources.labels;
			HelpHolder helpContainer = new HelpHolder(
					new ChipsAndMoneyHelpPage(texts));
			app.pushScreen(new HelpScreen(app, helpContainer), true);
			break;
		}
	}
}
