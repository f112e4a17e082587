/*
 * A MessageBox subclass that adds nothing of its own: the constructor passes both soft-key labels,
 * the text, font, image and separation unchanged to MessageBox.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.MessageBox;

final class ButtonItem extends MessageBox {

    ButtonItem(
            final String leftLabel,
            final String rightLabel,
            final String text,
            final TextMetrics font,
            final Image buttonImage,
            final int separation)
    {
        super(leftLabel, rightLabel, text, font, buttonImage, separation);
    }

}
