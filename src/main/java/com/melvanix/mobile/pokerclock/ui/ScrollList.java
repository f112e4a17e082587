package com.melvanix.mobile.pokerclock.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Vertical list of ListItems with one selected row, a first-visible offset and an optional scroll
 * bar.
 */
public final class ScrollList {

    /**
     * items are the ListItems contained in this list.
     */
    public Vector items;

    /**
     * selected is the index of the currently selected list item.
     */
    private int selected = 0;

    /**
     * visibleCount is the number of visible list items.
     */
    private int visibleCount;

    /**
     * offset is the position of the first visible list item.
     */
    private int offset = 0;

    // The last view height passed to layout and the resulting height of the
    // visible items.
    private int viewHeight;
    private int scrollOffset;

    public ScrollList() {
        items = new Vector();
    }

    /**
     * The first item added becomes selected. Before any explicit layout the stored view height is
     * 0, so nothing counts as visible.
     */
    public final void addItem(ListItem item) {
        items.addElement(item);
        if (items.size() == 1) {
            setSelected(0);
        }

        layout(viewHeight);
    }

    /**
     * The list must be non-empty. Selection then moves one up, and wraps to the last item when the
     * first was removed.
     */
    public final void removeSelected() {
        int index = selected;
        items.removeElementAt(index);
        layout(viewHeight);
        selectPrevious();
    }

    public final void clear() {
        items.removeAllElements();
        layout(viewHeight);
    }

    /**
     * layout determines how many items will fit into the specified view height.
     * 
     * @param viewHeight the available height
     */
    public final void layout(int viewHeight) {
        this.viewHeight = viewHeight;
        visibleCount = 0;
        // Every layout scrolls back to the top, so the scroll position is lost on add, remove or
        // clear.
        offset = 0;
        
        int height = 0;
        for (int i = 0; i < items.size(); i++) {
            ListItem item = (ListItem) items.elementAt(i);
            height += item.getHeight();

            // The sum only grows, so once it reaches viewHeight no later item counts. An item
            // ending exactly at viewHeight is excluded.
            if (height < viewHeight) {
                visibleCount++;
            }
        }

        // Sums the heights of the visible rows into scrollOffset; draw uses it as the scroll bar's
        // track height.
        height = 0;
        int endIndex = Math.min(offset + visibleCount, items.size());
        for (int i = offset; i < endIndex; i++) {
            ListItem item = (ListItem) items.elementAt(i);
            if (height + item.getHeight() < viewHeight) {
                height += item.getHeight();
            }
        }
        scrollOffset = height;
    }

    /**
     * setSelected changes the item that is selected.
     */
    public final void setSelected(int selected) {
        // Only the flags change here and offset stays put; callers follow up with adjustOffset or
        // selectFirst.
        this.selected = selected;        

        for (int i = 0; i < items.size(); i++) {
            ListItem item = (ListItem) items.elementAt(i);
            if (i == selected) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
    }

    public final void selectPrevious() {
        selected--;
        if (selected < 0) {
            selectLast();
            selected = items.size() - 1;
        } else {
            // selectIndex replays selectNext from the top, so offset advances exactly as with
            // repeated key presses.
            selectIndex(selected);
        }
    }

    public final void selectNext() {
        selected++;
        if (selected >= items.size()) {
            selectFirst();
            selected = 0;
        } else {
            setSelected(selected);
            adjustOffset();
        }
    }

    /**
     * selectFirst ensures that the list scrolls to the top.
     */
    public final void selectFirst() {
        setSelected(0);
        
        if (selected == 0) {
            offset = 0;
        } else if (selected < offset + 1) {
            offset = selected - 1;
        }
    }

    /**
     * selectLast ensures that the list scrolls to the bottom.
     */
    public final void selectLast() {
        setSelected(items.size() - 1);
        adjustOffset();
    }

    /**
     * selectIndex moves the selection to the specified index.
     */
    public final void selectIndex(int index) {
        selectFirst();
        for (int i = 0; i < index; i++) {
            selectNext();
        }
    }

    public final ListItem getSelected() {
        return (ListItem) items.elementAt(selected);
    }

    /**
     * The last item is pinned to the bottom row. Otherwise one row is kept below the selection:
     * with 5 visible, offset 0 and selected 4, offset becomes 1.
     */
    private void adjustOffset() {
        int size = items.size();
        if (selected == size - 1) {
            offset = selected - visibleCount + 1;
        } else if (selected >= offset + visibleCount - 1) {
            offset = selected - visibleCount + 2;
        }
    }

    public final void draw(Graphics g, int x, int y, int viewWidth,
            int viewHeight, int scrollBarWidth) {
        int width = viewWidth;
        int totalItems = items.size();
        int totalHeight = scrollOffset;

        // draw scrollbar
        if (items.size() > visibleCount) {
            width = viewWidth - scrollBarWidth;
            g.setColor(0);
            g.fillRect(x + viewWidth - scrollBarWidth, y, scrollBarWidth, totalHeight);
            int yScroll = offset * (totalHeight / totalItems);
            int scrollHeight = totalHeight - (totalItems - visibleCount) *
                    ((totalHeight) / totalItems);
            g.setColor(0x777777);
            g.fillRect(x + viewWidth - scrollBarWidth + 1, y + yScroll + 1,
                    scrollBarWidth - 2, scrollHeight - 1);
        }

        // Draws at most visibleCount rows starting at offset, each advancing y by its own height.
        for (int i = offset, n = 0; i < items.size() && n < visibleCount; i++, n++) {
            ListItem item = (ListItem) items.elementAt(i);
            item.draw(g, x, y, width);
            y += item.getHeight();
        }
    }

}
