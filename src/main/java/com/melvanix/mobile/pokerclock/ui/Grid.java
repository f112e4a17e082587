package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

/**
 * A table of NumberMetrics cells with row and column labels. Exactly one cell is highlighted at a
 * time.
 */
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
            // Widest row label, available for aligning the cell columns.
            maxRowWidth = Math.max(maxRowWidth, rowItems[i].getTextWidth());
        }

        // create column labels.
        maxColWidth = 0;
        colItems = new TextLabel[colLabels.length];
        for (int i = 0; i < colLabels.length; i++) {
            colItems[i] = new TextLabel(colLabels[i], rowFont, rowColor);
            maxColWidth = Math.max(maxColWidth, colItems[i].getTextWidth());
        }

        dotWidth = rowFont.charWidth('.');

        // create cells
        cells = new NumberMetrics[rowLabels.length][colLabels.length];
        for (int i = 0; i < rowLabels.length; i++) {
            for (int j = 0; j < colLabels.length; j++) {
                cells[i][j] = new NumberMetrics(colFont);
            }
        }

        // Both label arrays must be non-empty, or the modulo in select divides by zero.
        select(0, 0);
    }

    /**
     * Any negative index becomes the last one, and one past the end wraps to 0. With 3 columns, -1
     * gives 2 and 3 gives 0.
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

        // Clears the old highlight before moving, so only one cell stays highlighted.
        getSelectedCell().highlighted = false;
        this.row = row;
        this.col = col;
        getSelectedCell().highlighted = true;
    }

    public final NumberMetrics getCell(int row, int col) {
        return cells[row][col];
    }

    public final NumberMetrics getSelectedCell() {
        return cells[row][col];
    }

}
