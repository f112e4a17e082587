/*
 * Shows a ScrollList over a centered background image, with a strip of three tabs below it. The
 * tab selection is a clamped index from 0 to 2 that getSelectedTab maps to the caller's id.
 * setViewHeight and draw both take the tab height plus a 4-pixel top gap from the view height, so
 * the list's layout matches the space it is drawn in. Each tab label is split at spaces and drawn
 * as stacked lines.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TabPanel {

    public ScrollList list;
    private int[] tabIds;
    private int selectedIndex;
    private Image selectedTab;
    private Image normalTab;
    private TextMetrics font;
    private int backgroundWidth;
    private Image background;
    private String[][] tabLabels;

    public TabPanel(Image selectedTab, Image normalTab,
            Image background, TextMetrics font, String[] labels,
            int[] tabIds) {
        this.selectedTab = selectedTab;
        this.normalTab = normalTab;
        this.background = background;
        this.font = font;
        this.tabIds = tabIds;
        // The background width is cached to size and center the list inside it.
        this.backgroundWidth = background.getWidth();

        this.tabLabels = new String[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            // Each piece of the split becomes its own line in the tab, stacked in order.
            String[] lines = TextLine.split(labels[i], ' ');
            tabLabels[i] = lines;
        }

        this.list = new ScrollList();
    }

    public final void addItem(ListItem item) {
        list.addItem(item);
    }

    public final void selectFirst() {
        // This sets only the list's selected flag. The list's scroll offset is left as it was.
        list.setSelected(0);
    }

    public final void setViewHeight(int height) {
        // The 4 subtracted here is the top gap that draw adds before the list.
        list.layout(height - selectedTab.getHeight() - 4);
    }

    public final void selectPrevious() {
        // The tab selection stops at the first tab rather than wrapping, and selectNext below
        // stops at the third.
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
    }

    public final void selectNext() {
        selectedIndex++;
        // Fixed at three tabs: labels and tabIds need at least three entries.
        if (selectedIndex > 2) {
            selectedIndex = 2;
        }
    }

    /**
     * This returns the caller's id for the tab, not its position.
     */
    public final int getSelectedTab() {
        return tabIds[selectedIndex];
    }

    public final void draw(Graphics g, int x, int y, int viewWidth,
            int viewHeight, int scrollBarWidth) {
        // Draw the background below the list items.
        g.drawImage(background, viewWidth / 2, y, Graphics.TOP |
                Graphics.HCENTER);

        // The list area is the view height less the tab strip and the 4-pixel gap.
        int viewableHeight = viewHeight - selectedTab.getHeight() - 4;
        int listWidth = backgroundWidth - 2;
        // Centers the list one pixel inside the background. With a view width of 240 and a
        // background width of 200, the list sits at x 21 and is 198 wide.
        int listX = viewWidth / 2 - backgroundWidth / 2 + 1;

        // This 4-pixel gap matches the 4 subtracted from the list height.
        y += 4;

        list.draw(g, listX, y, listWidth, viewableHeight, scrollBarWidth);

        // Draw the tabs below the list.
        x = 1;
        // The tab strip starts just below the list area, at the original y + 4 + viewableHeight.
        y += viewableHeight;

        g.setColor(0x000000);
        // A black strip spans the full view width behind the tabs.
        g.fillRect(0, y, viewWidth, selectedTab.getHeight());

        // Tabs run left to right from x 1, each moving along by the width of its own image.
        for (int a = 0; a < 3; a++) {
            int textColor = 0xffffff;
            Image image = normalTab;
            if (a == selectedIndex) {
                image = selectedTab;
                textColor = 0;
            }

            g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);

            g.setColor(textColor);
            g.setFont(font.font);

            // Centers the block of label lines in the tab. With a tab 40 tall and 2 lines of a
            // 14-high font, the first line starts 6 pixels down.
            int ty = (image.getHeight() -
                    tabLabels[a].length * font.height) / 2;
            for (int i = 0; i < tabLabels[a].length; i++) {
                g.drawString(tabLabels[a][i], x + image.getWidth() / 2,
                        y + ty, Graphics.TOP | Graphics.HCENTER);
                ty += font.height;
            }

            x += image.getWidth();
        }
    }

}
