/*
 * Text helpers and a list-row holder: the static methods format millisecond times as clock
 * strings, split text on a character, and greedily word-wrap text to a pixel width. The wrap
 * results feed MessageBox. An instance pairs a row index with a TextLabel, and its row height is
 * the font height plus a dot's width.
 */
package com.melvanix.mobile.pokerclock.ui;

import com.melvanix.mobile.pokerclock.text.TextMetrics;

import java.util.Vector;

public final class TextLine {
	public TextLabel label;
	public int index;
	public int dotWidth;
	public boolean active;

	public TextLine(int index, String text, TextMetrics font) {
		this.index = index;
		label = new TextLabel(text, font, 16777215);
		dotWidth = font.charWidth('.');
	}

	public final int getLineHeight() {
		return this.label.font.height + this.dotWidth;
	}

	public TextLine() {
	}

	public static StringBuffer formatTime(long time, boolean abbreviated) {
		StringBuffer buf = new StringBuffer(8);

		// Rounds milliseconds to the nearest second, then emits each digit by division and modulo.
		// For example, 3,725,400 ms becomes 3725 s, which formats as "01:02:05". Abbreviated,
		// 125,000 ms becomes "02:05", because the hours are dropped below one hour.
		time = (time + 500L) / 1000L;
		if (!abbreviated || time >= 3600L) {

			buf.append(time / 36000L);
			buf.append(time / 3600L % 10L);

			buf.append(':');
		}

		buf.append(time / 600L % 6L);
		buf.append(time / 60L % 10L);

		buf.append(':');

		buf.append(time / 10L % 6L);
		buf.append(time % 10L);

		return buf;
	}

	public static String[] split(String text, char delim) {
		Vector lines = new Vector();
		int breakIndex = text.indexOf(delim, 0);
		int lastBreak = 0;

		while (breakIndex != -1) {
			lines.addElement(text.substring(lastBreak, breakIndex));
			lastBreak = breakIndex;
			breakIndex = text.indexOf(delim, breakIndex + 1);
		}

		// Only the last piece is trimmed. Each earlier piece after the first still begins with the
		// delimiter, and wrap trims each word itself.
		lines.addElement(text.substring(lastBreak, text.length()).trim());

		String[] result = new String[lines.size()];

		for (int i = 0; i < result.length; ++i) {
			result[i] = (String) lines.elementAt(i);
		}

		return result;
	}

	public static String[] wrap(String text, TextMetrics font, int width) {
		int spaceWidth = font.charWidth(' ');

		String[] words = split(text, ' ');
		StringBuffer current = new StringBuffer();
		Vector result = new Vector();

		int currentWidth = 0;
		for (int i = 0; i < words.length; ++i) {
			int wordWidth = font.stringWidth(words[i].trim());
			// A word is moved to a new line only if the current line is not empty, so a word wider
			// than the limit sits alone on its own line. The width counted includes a space after
			// each word. For example, with a width of 50, words 20 wide and spaces 5 wide, two
			// words fit (cumulative width 50) and the third starts a new line.
			if (currentWidth + wordWidth > width && currentWidth > 0) {

				String line = current.toString().trim();
				result.addElement(line);
				current.setLength(0);
				currentWidth = 0;
			}
			currentWidth += wordWidth + spaceWidth;
			current.append(words[i].trim());
			current.append(' ');
		}

		// An empty text still gives one empty line.
		result.addElement(current.toString().trim());

		String[] output = new String[result.size()];
		for (int i = 0; i < output.length; ++i) {
			output[i] = (String) result.elementAt(i);
		}

		return output;
	}
}
