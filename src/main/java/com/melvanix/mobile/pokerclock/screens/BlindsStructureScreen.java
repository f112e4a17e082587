/*
 * Shows a tournament's blind schedule as a table: a row of column headings drawn directly, then a
 * scrolling list with one row per BlindLevel giving level number, minutes, small blind and big
 * blind. The constructor fixes four column positions and the table height, then hands the levels
 * to setLevels, which can be called again to rebuild the rows. Keys and commands 0 and 1 move the
 * selection, and key 6 pops this screen.
 */
package com.melvanix.mobile.pokerclock.screens;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.melvanix.mobile.pokerclock.ClockCanvas;
import com.melvanix.mobile.pokerclock.GameResources;
import com.melvanix.mobile.pokerclock.blinds.BlindLevel;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;
import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.MultiLabelItem;
import com.melvanix.mobile.pokerclock.ui.ScrollList;

public final class BlindsStructureScreen extends MenuScreen {

    /**
     * Holds one MultiLabelItem per level and is rebuilt from scratch by setLevels.
     */
    private ScrollList     table = new ScrollList();

    private TextMetrics    theme;
    private String[]       headings;
    /**
     * Left x of each of the four columns, shared by the headings and every row so they line up.
     */
    private int[]          columnX;

    private PropertyLoader strings;

    private int            rowStep;
    private int            tableHeight;

    public BlindsStructureScreen(ClockCanvas game, Vector levels) {
        super(game);

        GameResources resources = game.resources;

        this.strings = resources.labels;
        setSubtitle(strings.getValue("softkey.back"));
        setTitle2(strings.getValue("blindsstructurescreen.title"));

        theme = resources.getTooltipFont();
        headings = new String[] {
                strings.getValue("blindsstructurescreen.heading.level"),
                strings.getValue("blindsstructurescreen.heading.time"),
                strings.getValue("blindsstructurescreen.heading.smallblind"),
                strings.getValue("blindsstructurescreen.heading.bigblind")};

        // The indent is the width of one '.' in the button font, and the rest of the screen is
        // split into four equal columns. For example, a 240 px screen and a 4 px dot give a width
        // of 59 and columns at 4, 63, 122 and 181.
        int offset = resources.getButtonFont().charWidth('.');
        int width = (game.getWidth() - offset) / 4;
        columnX = new int[] { offset, offset + width,
                offset + (width << 1), offset + 3 * width};

        rowStep = resources.getSeparatorWidth();
        // One heading line is taken off the content height, since paintContent draws the headings
        // above the table.
        tableHeight = getContentHeight() - theme.height;

        setLevels(levels);
    }

    /**
     * Clears the table, adds a row for each level in order, lays the rows out for tableHeight and
     * selects the first one; an empty Vector leaves an empty table.
     */
    public final void setLevels(Vector levels) {
        int levelCount = levels.size();
        BlindLevel level;
        int levelNumber = 0;
        String levelNumberLabel;
        MultiLabelItem row;

        table.clear();
        for (int i = 0; i < levelCount; i++) {
            level = (BlindLevel) levels.elementAt(i);
            if (level.isBreak) {
                // Break rows leave the level number blank and show the break label in both blind
                // columns.
                levelNumberLabel = "";
                row = new MultiLabelItem(new String[] { levelNumberLabel,
                        "" + level.getMinutes(),
                        strings.getValue("blindsstructurescreen.item.break"),
                        strings.getValue("blindsstructurescreen.item.break")
                }, columnX, theme);
            } else {
                // breaks are not counted as levels
                levelNumber++;
                // The big blind is always twice the small blind, by a left shift: 25 becomes 50.
                // For the sequence level, break, level the number column reads 1, blank, 2.
                row = new MultiLabelItem(new String[] {
                        "" + levelNumber,
                        "" + level
                                .getMinutes(),
                        "" + level.smallBlind,
                        "" + (level.smallBlind << 1)},
                        columnX, theme);
            }
            table.addItem(row);
        }
        table.layout(tableHeight);
        table.selectFirst();
    }

    public final void paintContent(Graphics g, int y, int spareSpace) {
        g.setFont(theme.font);
        g.setColor(0xFFCC00);
        for (int i = 0; i < headings.length; i++) {
            g.drawString(headings[i], columnX[i], y, Graphics.LEFT
                    | Graphics.TOP);
        }
        // The table starts one heading line below y and spans the full screen width.
        y += theme.height;
        table.draw(g, 0, y, super.app.getWidth(),
                tableHeight,
                rowStep);
    }

    /**
     * Commands 0 and 1 step the selection back and forward and report the command as handled; any
     * other command returns false.
     */
    public final boolean handleCommand(int command) {
        switch (command) {
        case 0:
            table.selectPrevious();
            return true;
        case 1:
            table.selectNext();
            return true;
        }
        return false;
    }

    public final boolean handleKey2(int key) {
        switch (key) {
        case 6: // back
            // Pops just this one screen.
            super.app.popScreens(true, 1);
            return true;

        // Keys 0 and 1 do the same as commands 0 and 1 in handleCommand.
        case 0:
            table.selectPrevious();
            return true;
        case 1:
            table.selectNext();
            return true;
        }
        return false;
    }
}
