/*
 * Lays out a table of number cells, with column labels across the top and row labels down the left
 * side. Exactly one cell is highlighted as the selection. select moves the highlight with
 * wrap-around, and paint reads each cell's highlighted flag to pick its colors. The constructor
 * needs at least one row and one column, because select and paint use index 0 and take modulo by
 * the label counts.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;

public final class Grid {

    public TextLabel[] rowItems;
    public TextLabel[] colItems;
    public NumberMetrics[][] cells;
    public int maxRowWidth;
    public int maxColWidth;
    public int dotWidth;
    public int row;
    public int col;

    public Grid(String[] rowLabels, String[] colLabels, TextMetrics rowFont,
            int rowColor, int colColor, TextMetrics colFont) {
        // create row labels.
        rowItems = new TextLabel[rowLabels.length];
        maxRowWidth = 0;
        for (int i = 0; i < rowLabels.length; i++) {
            rowItems[i] = new TextLabel(rowLabels[i], rowFont, rowColor);
            maxRowWidth = Math.max(maxRowWidth, rowItems[i].getTextWidth());
        }

        // create column labels.
        maxColWidth = 0;
        colItems = new TextLabel[colLabels.length];
        for (int i = 0; i < colLabels.length; i++) {
            colItems[i] = new TextLabel(colLabels[i], rowFont, rowColor);
            maxColWidth = Math.max(maxColWidth, colItems[i].getTextWidth());
        }

        // The width of a '.' in the row font is the spacing unit. It sets the gap after the row
        // labels, between columns and between rows, and the inset of cell text.
        dotWidth = rowFont.charWidth('.');

        // create cells
        cells = new NumberMetrics[rowLabels.length][colLabels.length];
        for (int i = 0; i < rowLabels.length; i++) {
            for (int j = 0; j < colLabels.length; j++) {
                cells[i][j] = new NumberMetrics(colFont);
            }
        }

        // This call runs last because it clears the highlight on the cell at the current row and
        // col, so the cells must already exist.
        select(0, 0);
    }

    /**
     * Any negative index maps to the last entry, and an index that is too large wraps by modulo.
     * With 3 columns, col -1 or -5 gives 2, and col 3 gives 0.
     */
    public final void select(int row, int col) {
        if (col < 0) {
            col = colItems.length - 1;
        } 
        if (row < 0) {
            row = rowItems.length - 1;
        }

        row = row % rowItems.length;
        col = col % colItems.length;

        // The old cell is un-highlighted before row and col change, so only the new cell stays
        // highlighted.
        getSelectedCell().highlighted = false;
        this.row = row;
        this.col = col;
        getSelectedCell().highlighted = true;
    }

    /**
     * Column labels across the top, row labels down the left, and each cell as a box with its
     * number; the cells start after the widest row label and a dot.
     */
    public final void paint(Graphics g, int x, int y) {
        int cellX = x + maxRowWidth + dotWidth;
        // The column pitch takes the width from cells[0][0] for every column. With maxColWidth 20,
        // a cell width of 30 and dotWidth 3, the columns are 33 apart.
        int colWidth = Math.max(maxColWidth, cells[0][0].width) + dotWidth;
        for (int j = 0; j < colItems.length; j++) {
            colItems[j].draw(g, cellX + j * colWidth, y);
        }
        // The cell rows start one label line plus one dot below the column labels.
        y += colItems[0].font.height + dotWidth;
        for (int i = 0; i < rowItems.length; i++) {
            rowItems[i].draw(g, x, y);
            for (int j = 0; j < colItems.length; j++) {
                NumberMetrics cell = cells[i][j];
                int boxX = cellX + j * colWidth;
                // The selected cell gets a yellow border and fill. The fill is inset by 1 so the
                // border stays visible.
                g.setColor(cell.highlighted ? 0xFFCC00 : 0x777777);
                g.drawRect(boxX, y, cell.width, cell.lineHeight);
                if (cell.highlighted) {
                    g.fillRect(boxX + 1, y + 1, cell.width - 1, cell.lineHeight - 1);
                }
                g.setColor(cell.highlighted ? 0x000000 : 0xFFFFFF);
                g.setFont(cell.font.font);
                // The number is right-aligned one dot inside the box's right edge, one pixel below
                // its top.
                g.drawString(cell.text, boxX + cell.width - dotWidth, y + 1, Graphics.TOP | Graphics.RIGHT);
            }
            // Each row's height comes from its first cell's line height, plus a dot of spacing.
            y += cells[i][0].lineHeight + dotWidth;
        }
    }

    public final NumberMetrics getCell(int row, int col) {
        return cells[row][col];
    }

    public final NumberMetrics getSelectedCell() {
        return cells[row][col];
    }

}
