package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.MessageBox;

/**
 * A MessageBox with nothing added. It only forwards its arguments to the parent.
 */
final class StyledTextItem extends MessageBox {

    StyledTextItem(String text,
            String leftLabel,
            String rightLabel,
            TextMetrics font,
            Image frameImage,
            int buttonSpacing)
    {
        super(text, leftLabel, rightLabel, font, frameImage, buttonSpacing);
    }

}
