/*
 * Holds the sprites and cached text for a clock readout. The digit sprite's frame width comes from
 * the strip image, and setTime formats a new time only when it differs from the last one.
 */
package com.melvanix.mobile.pokerclock.ui;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TimeDisplay {
	public Sprite digitSprite;
	public Sprite frameSprite;

	public int centerOffset;
	public int digitWidth;

	public StringBuffer timeText;
	private long lastTime = -1;
	public char[] digits;

	public TimeDisplay(Image numbers, char[] digits, Sprite frames) {
		this.digits = digits;
		frameSprite = frames;
		// The strip is treated as twice as many frames as there are digits. For example, with 10
		// digits and a 200-pixel-wide image, each frame is 200 / 20 = 10 pixels wide.
		digitWidth = numbers.getWidth() / (digits.length << 1);
		digitSprite = new Sprite(numbers, digitWidth, numbers.getHeight());
		digitSprite.setRefPixelPosition(0, 0);
		timeText = new StringBuffer(5);

		// Half the width of five digit frames, the length of an "mm:ss" string. For example, with
		// 10-pixel digits, it is 25.
		centerOffset = digitWidth * 5 / 2;
		setTime(0);
	}

	public final void setTime(long time) {
		if (time != lastTime) {

			timeText = TextLine.formatTime(time, true);
		}
		lastTime = time;
	}
}
