/*
 * Draws a fixed string in a fixed font at a top-left anchor and reports its width through the font
 * metrics. drawInColor overrides the colour for one draw without changing the stored colour.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import javax.microedition.lcdui.Graphics;

public final class TextLabel {
	public TextMetrics font;
	private String text;
	private int color;

	public TextLabel(String text, TextMetrics font, int color) {
		this.text = text;
		this.font = font;
		this.color = color;
	}

	public final void draw(Graphics g, int x, int y) {
		this.drawInColor(g, x, y, color);
	}

	public final void drawInColor(Graphics g, int x, int y, int color) {
		g.setFont(font.font);
		g.setColor(color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public final int getTextWidth() {
		return font.stringWidth(text);
	}
}
