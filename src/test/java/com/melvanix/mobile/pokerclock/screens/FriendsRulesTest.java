/*
 * Checks the send-to-friend screen's refusals: a malformed number, a send with no outbox property
 * set, a send with no app ticked, and a phone book with no contacts file. Each test boots a fresh
 * Phone and reaches the screen through open. It then drives the screen with key presses and
 * compares the message shown with the localized text for that key.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.melvanix.mobile.pokerclock.Phone;

public class FriendsRulesTest {

    /**
     * Presses the menu path from the boot screen to the send screen and casts the current screen.
     * A change in the menu order makes the cast throw ClassCastException.
     */
    private static SendToFriendScreen open(Phone phone) {
        phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.FIRE);
        return (SendToFriendScreen) phone.screen();
    }

    @Test
    public void sendingChecksNumberAppsAndNetwork() throws Exception {
        // With no outbox property, the SMS stub's send throws an IOException, so the later send
        // shows send_error rather than success.
        System.clearProperty("pokerclock.outbox");
        Phone phone = Phone.start().boot();
        SendToFriendScreen send = open(phone);
        // A short number with an inner space is refused with the number alert before any sending
        // is tried.
        send.setPhoneNumber("+44 7700");
        phone.press(Phone.UP, Phone.FIRE);
        assertEquals(phone.text("sendtofriendscreen.alert.number"), phone.message());

        send.setPhoneNumber("+447700900999");
        phone.press(Phone.SOFT_LEFT, Phone.FIRE);
        assertEquals(phone.text("sendtofriendscreen.alert.send"), phone.message());
        phone.press(Phone.SOFT_LEFT);
        assertEquals(phone.text("sendtofriendscreen.alert.send_error"), phone.message());

        phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
        phone.press(Phone.UP, Phone.UP, Phone.FIRE);
        assertEquals(phone.text("sendtofriendscreen.alert.no_app_selected"), phone.message());
    }

    @Test
    public void withoutContactsThePhonebookTellsWhy() throws Exception {
        // Without the contacts property, PIM.getInstance holds a null file and listPIMLists
        // returns an empty array, so the phone book reports its default error.
        System.clearProperty("pokerclock.contacts");
        Phone phone = Phone.start().boot();
        open(phone);
        phone.press(Phone.UP, Phone.UP, Phone.FIRE);
        assertEquals(phone.text("phonebook.error.default"), phone.message());
    }
}
