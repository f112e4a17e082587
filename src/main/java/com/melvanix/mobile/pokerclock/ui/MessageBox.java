/*
 * Holds a modal message: a background image, text word-wrapped to fit inside it, and two optional
 * soft-key labels. The canvas reads these public fields to draw it centred. Text is always wrapped
 * to the image width less the padding on each side, so the image and font must be set before
 * setText or setParagraphs.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class MessageBox {
	public TextMetrics font;
	public Image image;
	public String[] lines;
	public int padding;
	public String leftLabel;
	public String rightLabel;

	public MessageBox(String left, String right, String text, TextMetrics font,
			Image image, int padding) {
		this.image = image;
		this.font = font;
		this.padding = padding;
		// Null labels are allowed; the canvas skips drawing a label that is null.
		setLabels(left, right);
		setText(text);
	}

	public final void setText(String text) {
		lines = TextLine.wrap(text, font, image.getWidth() - 2 * padding);
	}

	/**
	 * Each paragraph starts on a new line, and its wrapped lines are appended in order.
	 */
	public final void setParagraphs(String[] text) {
		Vector lines = new Vector();
		for (int i = 0; i < text.length; ++i) {
			String[] wrapped = TextLine.wrap(text[i], font, image.getWidth()
					- 2 * padding);
			for (int j = 0; j < wrapped.length; ++j) {
				lines.addElement(wrapped[j]);
			}
		}
		this.lines = new String[lines.size()];
		for (int i = 0; i < lines.size(); ++i) {
			this.lines[i] = (String) lines.elementAt(i);
		}
	}

	public final void setLabels(String left, String right) {
		leftLabel = left;
		rightLabel = right;
	}

}
