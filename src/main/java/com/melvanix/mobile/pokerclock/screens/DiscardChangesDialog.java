/*
 * A MessageBox that adds no behaviour and passes every constructor argument to the superclass;
 * ExpertModeScreen shows it to confirm leaving with unsaved settings.
 */
package com.melvanix.mobile.pokerclock.screens;

import javax.microedition.lcdui.Image;

import com.melvanix.mobile.pokerclock.text.TextMetrics;
import com.melvanix.mobile.pokerclock.ui.MessageBox;

final class DiscardChangesDialog extends MessageBox {
    DiscardChangesDialog(String left_label, String right_label, String text,
                                TextMetrics font, Image image, int width) {
        super(left_label, right_label, text, font, image, width);
    }
}
