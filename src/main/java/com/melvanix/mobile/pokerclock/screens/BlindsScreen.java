/*
 * Edits a tournament's blind structure with five value pickers stacked down the screen, then turns
 * the picked values into a level schedule. The constructor builds the value lists and sizes every
 * picker to the widest label and value. It also preselects each picker from the current
 * tournament. Up and down keys move the single focus among the pickers, and left and right change
 * the focused picker's value. The done key commits through saveBlinds(false) and then leaves. The
 * options menu can go back without saving, preview the schedule on a BlindsStructureScreen without
 * changing the tournament, or open help.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.BlindLevel;
import com.melvanix.mobile.pokerclock.blinds.BlindScheduleBuilder;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.BlindsHelpPage;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IntegerLabel;
import com.melvanix.mobile.pokerclock.ui.LabelSource;
import com.melvanix.mobile.pokerclock.ui.MinutesLabel;
import com.melvanix.mobile.pokerclock.ui.TextLine;
import com.melvanix.mobile.pokerclock.ui.ValuePicker;

public final class BlindsScreen extends MenuScreen {
	private PropertyLoader		strings;
	private ValuePicker[]		blindItems;
	/**
	 * Index of the focused picker. handleKey2 keeps it in 0..itemCount-1, and it starts at 0 to
	 * match the highlightItem(0) call in the constructor.
	 */
	private int					selectedIndex;
	private int					itemCount;
	/**
	 * Button separator width. It is the x at which every picker is drawn and also the gap between
	 * the longest label and the value column.
	 */
	private int					labelOffset;
	private Tournament			tournament;
	private BlindScheduleBuilder	builder;
	/**
	 * Created on the first preview and reused afterwards, with only its levels replaced.
	 */
	private BlindsStructureScreen blindsMenu;
	
	public BlindsScreen(ClockCanvas appP, Tournament tournament, BlindScheduleBuilder builder) {
		super(appP);

		this.tournament = tournament;
		this.builder = builder;

		GameResources resources = appP.resources;
		strings = resources.labels;
		setTitle2(strings.getValue("blindsscreen.title"));
		setSubtitle(strings.getValue("softkey.done"));
		setTitle(strings.getValue("softkey.options"));

		labelOffset = resources.getButtonSeparatorWidth();

		TextMetrics mainFont = resources.getBodyTextFont();
		Image selectionLeft = resources.images[12];
		Image selectionRight = resources.images[13];
		TextMetrics valueFont = mainFont;

		String[] labels = new String[] {
				strings.getValue("blindsscreen.item.blindstime"),
				strings.getValue("blindsscreen.item.smallblind"),
				strings.getValue("blindsscreen.item.bigblind"),
				strings.getValue("blindsscreen.item.blindlevels"),
				strings.getValue("blindsscreen.item.break"),
				strings.getValue("blindsscreen.item.breakduration")
		};

		// value lists: 1..99 minutes, 1..20 levels, break after 0..20 levels, 0..99 break minutes
		MinutesLabel[] _99 = new MinutesLabel[99];
		IntegerLabel[] _20 = new IntegerLabel[20];
		IntegerLabel[] _21 = new IntegerLabel[21];
		MinutesLabel[] _100 = new MinutesLabel[100];
		// _100 is _99 moved up one slot, with a zero-duration entry at index 0, so it offers 0..99
		// minutes where _99 offers 1..99.
		_100[0] = new MinutesLabel(new Long(0L));
		for (int i = 0; i < _99.length; i++) {
			// Durations are stored in milliseconds; for i = 4 this gives 5 * 60 * 1000 = 300000.
			// The largest, 99 minutes, is 5940000, well inside int range before it is boxed into a
			// Long.
			_99[i] = new MinutesLabel(new Long((i + 1) * 60 * 1000));
			_100[i + 1] = new MinutesLabel(new Long((i + 1) * 60 * 1000));
		}
		for (int i = 0; i < _20.length; i++) {
			_20[i] = new IntegerLabel(new Integer(i + 1));
			// _21 mirrors _20 one slot higher; its index 0 is filled after the loop with the value
			// 0, shown as "-".
			_21[i + 1] = new IntegerLabel(new Integer(i + 1));
		}
		_21[0] = new IntegerLabel(new Integer(0), "-");

		int[] smallBlinds = new int[] { 5, 10, 20, 50, 100 };

		// chop off the smallblind numbers which are already unplayable
		int smallBlindCounter = 0;
		// Counts the values no larger than half the primary chip count. Because the list is
		// ascending, the first smallBlindCounter entries are exactly those that pass. With 150
		// chips the limit is 75, so 5, 10, 20 and 50 are kept. With fewer than 10 chips none pass
		// and finalSmallBlinds is empty.
		for (int i = 0; i < smallBlinds.length; i++) {
			if (smallBlinds[i] <= tournament.primaryChips.chips / 2) {
				smallBlindCounter++;
			}
		}

		LabelSource[] finalSmallBlinds = new LabelSource[smallBlindCounter];
		for (int i = 0; i < finalSmallBlinds.length; i++) {
			finalSmallBlinds[i] = new IntegerLabel(new Integer(smallBlinds[i]));
		}

		LabelSource[][] valuesPerItem = new LabelSource[][] { _99, finalSmallBlinds, _20,
				_21, _100 };
		// One value-column width is taken over all five lists so every picker lines up, even
		// though each picker shows only its own list.
		int maxValueWidth = 0;
		for (int item = 0; item < valuesPerItem.length; item++) {
			for (int value = 0; value < valuesPerItem[item].length; value++) {
				int currentWidth = mainFont.stringWidth(valuesPerItem[item][value]
						.getText());
				if (currentWidth > maxValueWidth) {
					maxValueWidth = currentWidth;
				}
			}
		}

		int maxLabelWidth = 0;
		for (int item = 0; item < labels.length; item++) {
			int widthLabel = valueFont.stringWidth(labels[item]);
			if (widthLabel > maxLabelWidth) {
				maxLabelWidth = widthLabel;
			}
		}

		// The value column starts one labelOffset past the longest label, the same for every
		// picker.
		int valueAlignmentX = maxLabelWidth + labelOffset;

		blindItems = new ValuePicker[5];
		BlindLevel currentLevel = tournament.currentLevel;

		blindItems[0] = new ValuePicker(labels[0], strings
				.getValue("blindsscreen.item.blindstime.minutes"),
				valueAlignmentX, _99, maxValueWidth, mainFont, valueFont,
				selectionLeft, selectionRight);
		// Preselects the entry whose millisecond value equals the current level's duration. A
		// duration that is not a whole number of minutes between 1 and 99 matches nothing, and the
		// picker's index is left as its constructor set it.
		for (int i = 0; i < _99.length; i++) {
			if (currentLevel.durationMillis == ((Long) ((LabelSource) _99[i]).value).longValue()) {
				blindItems[0].setIndex(i);
				break;
			}
		}

		blindItems[1] = new ValuePicker(labels[1], valueAlignmentX,
				finalSmallBlinds, maxValueWidth, mainFont, valueFont,
				selectionLeft, selectionRight);
		// If the current small blind was cut off above or is not in the list, no index is set
		// here.
		for (int i = 0; i < finalSmallBlinds.length; i++) {
			if (currentLevel.smallBlind == ((Integer) ((LabelSource) finalSmallBlinds[i]).value).intValue()) {
				blindItems[1].setIndex(i);
				break;
			}
		}

		
		blindItems[2] = new ValuePicker(labels[3], valueAlignmentX, _20,
				maxValueWidth, mainFont, valueFont, selectionLeft,
				selectionRight);
		for (int i = 0; i < _20.length; i++) {
			if (tournament.countLevels(false) == ((Integer) ((LabelSource) _20[i]).value).intValue()) {
				blindItems[2].setIndex(i);
				break;
			}
		}

		blindItems[3] = new ValuePicker(labels[4],
				strings.getValue("blindsscreen.item.break.levels"),
				valueAlignmentX, _21, maxValueWidth, mainFont, valueFont,
				selectionLeft, selectionRight);
		for (int i = 0; i < _21.length; i++) {
			if (tournament.startingChips == ((Integer) ((LabelSource) _21[i]).value).intValue()) {
				blindItems[3].setIndex(i);
				break;
			}
		}

		blindItems[4] = new ValuePicker(labels[5],
				strings.getValue("blindsscreen.item.breakduration.minutes"),
				valueAlignmentX, _100, maxValueWidth, mainFont, valueFont,
				selectionLeft, selectionRight);
		for (int i = 0; i < _100.length; i++) {
			if (tournament.startTime == ((Long) ((LabelSource) _100[i]).value).longValue()) {
				blindItems[4].setIndex(i);
				break;
			}
		}

		// itemCount drives the wrap-around in handleKey2 and has to equal the number of pickers.
		itemCount = blindItems.length;
		highlightItem(0);

		TextMetrics popupFont = resources.getPopupFont();
		// Popup ids 10, 11 and 12 are the cases handled in selectItem.
		addItem(new TextLine(10, strings.getValue("menu.back"),
				popupFont));
		addItem(new TextLine(11, strings.getValue("menu.view"),
				popupFont));
		addItem(new TextLine(12, strings.getValue("menu.help"),
				popupFont));
	}

	public final void paintContent(Graphics g, int yPosP, int heightP) {
		for (int i = 0; i < blindItems.length; i++) {
			blindItems[i].draw(g, labelOffset, yPosP);
			// Each picker is placed directly below the previous one, advancing y by that picker's
			// own height.
			yPosP = yPosP + blindItems[i].picker.height;
		}
	}

	public final boolean handleKey2(int keyP) {
		boolean handled = true;

		switch (keyP) {
		// Codes 0 and 1 move the focus with wrap-around. With five pickers, moving up from 0 gives
		// 4, and moving down from 4 gives 5 % 5 = 0.
		case 0:
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = itemCount - 1;
			}

			highlightItem(selectedIndex);
			break;
		case 1:
			selectedIndex++;
			selectedIndex = selectedIndex % itemCount;

			highlightItem(selectedIndex);
			break;
		case 2:
			// fall through
		case 3:

			// Codes 2 and 3 are passed unchanged to the focused picker, which steps its own value.
			blindItems[selectedIndex].moveCursor(keyP);
			break;
		case 6:
			// The schedule is written into the tournament before this screen is popped.
			saveBlinds(false);
			app.popScreens(true, 1);
			break;
		default:
			handled = false;
		}

		return handled;
	}

	private void saveBlinds(boolean buildMenu) {
		// Each cast must match the Long or Integer type its value list was built with. The five
		// values, together with the player count and the primary chip count, produce a fresh
		// schedule.
		long duration = ((Long) blindItems[0].getValue()).longValue();
		int smallBlind = ((Integer) blindItems[1].getValue()).intValue();
		int minutes = ((Integer) blindItems[2].getValue()).intValue();
		int startChips = ((Integer) blindItems[3].getValue()).intValue();
		long startTime = ((Long) blindItems[4].getValue()).longValue();
		
		Vector schedule = BlindScheduleBuilder.buildSchedule(tournament.players.size(),
			 tournament.primaryChips.chips, duration, smallBlind, minutes, startChips, startTime); 
				
		// A preview only hands the schedule to the structure screen and leaves the tournament
		// untouched. Committing replaces the tournament's levels and stores the last two picker
		// values on it.
		if (buildMenu) {
			if (blindsMenu == null) {
				blindsMenu = new BlindsStructureScreen(app, schedule);
			} else {
				blindsMenu.setLevels(schedule);
			}
			
			app.pushScreen(blindsMenu, true);
			
		} else {
			tournament.setLevels(schedule);
			tournament.startingChips = startChips;
			tournament.startTime = startTime;
		}
	}

	private void highlightItem(int indexP) {
		for (int i = 0; i < blindItems.length; i++) {
			// Exactly one picker ends up focused for an index in 0..4.
			blindItems[i].setFocused(i == indexP);
		}
	}

	public final void selectItem(int modeP) {
		reset();

		switch (modeP) {
		case 10:
			// Back leaves without saving, unlike the done key.
			app.popScreens(true, 1);
			break;
		case 11:
			saveBlinds(true);
			break;
		case 12:
			PropertyLoader labels = app.resources.labels;
			app.pushScreen(new HelpScreen(app, new HelpHolder(
					new BlindsHelpPage(labels))), true);
			break;
		}
	}
}
