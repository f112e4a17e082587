/*
 * Opens help from the main menu and walks the topic ring with RIGHT, checking that each title is
 * distinct and resolved and that the ring wraps back to the main topic. LEFT from the first topic
 * wraps to the last. Opening help from the tournament list's menu must land on that list's own
 * topic.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;

public class HelpTest {

    @Test
    public void topicsOpenFromMenusAndLeafInARing() throws Exception {
        Phone phone = Phone.start().boot();
        phone.press(Phone.SOFT_LEFT, Phone.FIRE);
        HelpScreen help = (HelpScreen) phone.screen();
        assertEquals(phone.text("help.main.title"), help.title2);

        Set titles = new HashSet();
        // Fourteen presses through fourteen distinct titles that end back on the main title mean
        // the ring holds exactly 14 topics. A title starting with "help." is an unresolved key,
        // since a missing key comes back as the key itself.
        for (int i = 0; i < 14; i++) {
            titles.add(help.title2);
            assertTrue(help.title2, !help.title2.startsWith("help."));
            phone.press(Phone.RIGHT);
        }
        assertEquals(14, titles.size());
        assertEquals(phone.text("help.main.title"), help.title2);
        phone.press(Phone.LEFT);
        assertEquals(phone.text("help.about.title"), help.title2);

        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.FIRE, Phone.SOFT_LEFT, Phone.DOWN, Phone.FIRE);
        assertEquals(phone.text("help.tournamentlist.title"), ((HelpScreen) phone.screen()).title2);
    }
}
