/*
 * A MessageBox subclass with no behavior of its own. The constructor passes labels, text, font,
 * frame image and button spacing unchanged to MessageBox.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.MessageBox;

final class StyledTextItem extends MessageBox {

    StyledTextItem(String leftLabel,
            String rightLabel,
            String text,
            TextMetrics font,
            Image frameImage,
            int buttonSpacing)
    {
        super(leftLabel, rightLabel, text, font, frameImage, buttonSpacing);
    }

}
