/*
 * Screen editing a Tournament's rebuy and add-on rules through three ValuePicker rows: rebuy
 * count, last rebuy level and add-on count. The constructor builds each option list, sizes the
 * value column from the widest text, and preselects every picker from the current settings. Up and
 * down move focus with wrap-around, left and right change the focused value, and key 6 writes all
 * three back before popping. Back in the options menu pops without writing anything.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.Tournament;
import com.melvanix.mobile.pokerclock.help.HelpHolder;
import com.melvanix.mobile.pokerclock.help.RebuyAndAddonsHelpPage;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.IntegerLabel;
import com.melvanix.mobile.pokerclock.ui.LabelSource;
import com.melvanix.mobile.pokerclock.ui.TextLine;
import com.melvanix.mobile.pokerclock.ui.ValuePicker;

public final class RebuyScreen extends MenuScreen {
    /**
     * Index into rebuyRows of the focused row; it is 0 until selectRow changes it.
     */
    private int selectedRow;
    private PropertyLoader strings;
    private Tournament settings;
    private ValuePicker[] rebuyRows;
    private int valueX;

    public RebuyScreen(ClockCanvas clockCanvas, Tournament tournament) {
    	super(clockCanvas);

        this.settings = tournament;

        GameResources gameResources = clockCanvas.resources;
        this.strings = gameResources.labels;

        setTitle2(this.strings.getValue("rebuyscreen.title"));
        setTitle(this.strings.getValue("softkey.options"));
        setSubtitle(this.strings.getValue("softkey.done"));

        // Dot width from the button font, used both as each row's x and as the gap added after the
        // widest label.
        this.valueX = gameResources.getButtonFont().charWidth('.');

        TextMetrics font = gameResources.getBodyTextFont();
        Image pressedLArrowImage = gameResources.images[12];
        Image pressedRArrowImage = gameResources.images[13];

        String[] labels = new String[] {this.strings.getValue("rebuyscreen.item.rebuysallowed"), this.strings.getValue("rebuyscreen.item.lastrebuylevel"), this.strings.getValue("rebuyscreen.item.addonsallowed") };

        // Entry i holds Integer i. Entry 0 also gets the "-" argument, so counts run 0 to 3.
        LabelSource[] rebuys = new IntegerLabel[4];
        rebuys[0] = new IntegerLabel(new Integer(0), "-");
        for (int i = 1; i < rebuys.length; i++) {
            rebuys[i] = new IntegerLabel(new Integer(i));
        }

        // One entry per level plus a zero entry: with 10 levels from countLevels(true), values run
        // 0 to 10 in 11 entries.
        LabelSource[] rebuyLevels = new IntegerLabel[(this.settings.countLevels(true) + 1)];
        rebuyLevels[0] = new IntegerLabel(new Integer(0), "-");
        for (int i = 1; i < rebuyLevels.length; i++) {
            rebuyLevels[i] = new IntegerLabel(new Integer(i));
        }

        LabelSource[] addons = new IntegerLabel[4];
        addons[0] = new IntegerLabel(new Integer(0), "-");
        for (int i = 1; i < addons.length; i++) {
            addons[i] = new IntegerLabel(new Integer(i));
        }

        // Used only to find the widest option text, so the order of the lists here has no effect.
        LabelSource[][] allOptions = new LabelSource[][] { rebuys, addons, rebuyLevels};
        int optionsWidth = 0;
        for (int k = 0; k < allOptions.length; k++) {
            for (int j = 0; j < allOptions[k].length; j++) {
                int width = font.stringWidth(allOptions[k][j].getText());
                if (width > optionsWidth) {
                    optionsWidth = width;
                }
            }
        }

        int labelsWidth = 0;
        for (int i = 0; i < labels.length; i++) {
            int width = font.stringWidth(labels[i]);
            if (width > labelsWidth) {
                labelsWidth = width;
            }
        }

        // Value column offset: a widest label of 90 and a dot width of 4 give 94.
        int indent = labelsWidth + this.valueX;

        ValuePicker rebuySelector = new ValuePicker(labels[0], "", indent, rebuys,
                optionsWidth, font, font, pressedLArrowImage, pressedRArrowImage);
        // Selects the entry equal to the stored count. If none matches, setIndex is never called
        // and the picker keeps its own initial index.
        for (int i = 0; i < rebuys.length; i++) {
            if (rebuys[i].value.equals(new Integer(this.settings.secondaryChips.allowed))) {
                rebuySelector.setIndex(i);
                break;
            }
        }

        ValuePicker rebuyLevelSelector = new ValuePicker(labels[1], indent, rebuyLevels,
                optionsWidth, font, font, pressedLArrowImage, pressedRArrowImage);
        for (int i = 0; i < rebuyLevels.length; i++) {
            if (rebuyLevels[i].value.equals(new Integer(this.settings.secondaryChips.lastLevel))) {
                rebuyLevelSelector.setIndex(i);
                break;
            }
        }

        ValuePicker addonSelector = new ValuePicker(labels[2], "", indent, addons, optionsWidth,
                font, font, pressedLArrowImage, pressedRArrowImage);
        for (int i = 0; i < addons.length; i++) {
            if (addons[i].value.equals(new Integer(this.settings.tertiaryChips.allowed))) {
                addonSelector.setIndex(i);
                break;
            }
        }

        this.rebuyRows = new ValuePicker[] {rebuySelector, rebuyLevelSelector, addonSelector};

        // selectedRow is still 0 here, so focus is cleared and then set on the same first row.
        selectRow(0);

        TextMetrics popupFont = gameResources.getPopupFont();
        super.addItem(new TextLine(10, this.strings.getValue("menu.back"), popupFont));
        super.addItem(new TextLine(11, this.strings.getValue("menu.help"), popupFont));
    }

    /**
     * Rows are stacked downward at x = valueX, each advancing y by its picker height.
     */
    public final void paintContent(Graphics g, int y, int bottom) {
        for (int i = 0; i < this.rebuyRows.length; i++) {
            this.rebuyRows[i].draw(g, this.valueX, y);
            y += this.rebuyRows[i].picker.height;
        }
    }

    protected final boolean handleKey2(int key_code) {
        switch (key_code) {
            case 0:
                selectRow(this.selectedRow - 1);
                return true;
            case 1:
                selectRow(this.selectedRow + 1);
                return true;
            case 2:
            case 3:
                // The raw key code 2 or 3 is passed on, and the picker decides the direction.
                this.rebuyRows[this.selectedRow].moveCursor(key_code);
                return true;
            case 6:
                // Values are read back as Integer because every option wraps an Integer.
                Integer rebuyCount = (Integer) this.rebuyRows[0].getValue();
                this.settings.secondaryChips.allowed = rebuyCount.intValue();
                Integer lastRebuyLevel = (Integer) this.rebuyRows[1].getValue();
                this.settings.secondaryChips.lastLevel = lastRebuyLevel.intValue();
                Integer addonCount = (Integer) this.rebuyRows[2].getValue();
                this.settings.tertiaryChips.allowed = addonCount.intValue();
                // The add-on last level is not edited here. It copies the rebuy last level, capped
                // at the level count: 4 with 10 levels stays 4, and 12 with 10 levels becomes 10.
                this.settings.tertiaryChips.lastLevel = Math.min(this.settings.countLevels(true), this.settings.secondaryChips.lastLevel);
                super.app.popScreens(true, 1);
                return true;
            default:
                return false;
        }
    }

    /**
     * Wraps in both directions: with three rows, -1 becomes 2 and 3 becomes 0. Focus moves off the
     * old row before selectedRow changes.
     */
    private void selectRow(int row_index) {
        if (row_index < 0) {
            row_index = this.rebuyRows.length - 1;
        }
        row_index %= this.rebuyRows.length;
        this.rebuyRows[this.selectedRow].setFocused(false);
        this.selectedRow = row_index;
        this.rebuyRows[this.selectedRow].setFocused(true);
    }

    public final void selectItem(int command_id) {
        reset();
        // Back pops without storing the picker values, so edits made on this screen are dropped.
        if (command_id == 10) {
            super.app.popScreens(true, 1);
        } else if (command_id == 11) {
            PropertyLoader localtexts = super.app.resources.labels;
            super.app.pushScreen(new HelpScreen(super.app, new HelpHolder(new RebuyAndAddonsHelpPage(localtexts))), true);
        }
    }
}
