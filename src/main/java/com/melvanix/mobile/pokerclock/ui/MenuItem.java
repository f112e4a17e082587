/*
 * Draws one menu entry: an optional caption line in white, then a framed value box whose colours
 * flip when selected is set. Callers set selected and lay items out with getTotalHeight.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;

public final class MenuItem {
	public boolean selected;
	private TextMetrics font;
	private int spacing;
	private LabelSource caption;
	public LabelSource value;
	public int width;

	public MenuItem(LabelSource value, LabelSource caption,
			TextMetrics textFont, int totalWidth, int spacing) {
		this.value = value;
		this.caption = caption;
		this.font = textFont;
		this.width = totalWidth;
		this.spacing = spacing;
	}

	/**
	 * Builds an item without a caption, so only the value box is drawn and measured.
	 */
	public MenuItem(LabelSource value, TextMetrics textFont, int valueWidth,
			int spacing) {
		this.value = value;
		this.font = textFont;
		this.width = valueWidth;
		this.spacing = spacing;
	}

	/**
	 * A caption adds one font height plus the spacing. For example, with a font height of 12 and
	 * spacing of 2, the height is 26 with a caption and 12 without.
	 */
	public final int getTotalHeight() {
		int totalHeight = 0;
		if (caption != null) {
			totalHeight += font.height + spacing;
		}
		totalHeight += font.height;
		return totalHeight;
	}

	public final void draw(Graphics g, int x, int y) {
		int bgColor, lineColor, textColor;
		final int focusBg = 0xFFCC00;
		final int focusText = 0x000000;
		final int focusBorder = 0xFFCC00;
		final int nofocusBg = 0x282828;
		final int nofocusText = 0xffffff;
		final int nofocusBorder = 0x777777;
		int valueHeight = font.height;

		g.setFont(font.font);

		if (caption != null) {
			g.setColor(0xffffff);
			g.drawString(caption.getText(), x, y, Graphics.TOP
					| Graphics.LEFT);
			// The value box starts below the caption, separated by the spacing.
			y += font.height + spacing;
		}
		textColor = nofocusText;
		bgColor = nofocusBg;
		lineColor = nofocusBorder;
		if (selected) {
			textColor = focusText;
			bgColor = focusBg;
			lineColor = focusBorder;
		}
		g.setColor(lineColor);
		g.drawRect(x, y, width, valueHeight);

		if (selected) {
			g.setColor(bgColor);
			// The fill is inset one pixel inside the border, so the border stays visible in the
			// selected colour.
			g.fillRect(x + 1, y + 1, width - 1, valueHeight - 1);
		}

		g.setColor(textColor);
		g.drawString(value.getText(), x + 1 + spacing, y + 1, Graphics.TOP
				| Graphics.LEFT);

	}

}
