/*
 * Runs the share flow end to end, with the outbox and contacts properties pointing at files. The
 * SMS stub appends one "<number><TAB><text>" line per message, so the outbox's line count equals
 * the number of messages sent. Contacts come from the sample file, and a contact with two numbers
 * opens a second list. A MicroEmulator message listener records the text of each platform request,
 * so the final download can be checked without a browser.
 */
package com.melvanix.mobile.pokerclock.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.melvanix.mobile.pokerclock.Phone;

public class FriendsTest {

    @Test
    public void sendsOneSmsPerTickedAppPicksContactsAndDownloadsPoker() throws Exception {
        // Creating and then deleting the temp file yields a unique path with no file behind it.
        // The outbox therefore starts empty, and the first send creates it.
        File outbox = File.createTempFile("outbox", ".txt");
        outbox.delete();
        System.setProperty("pokerclock.outbox", outbox.getPath());
        System.setProperty("pokerclock.contacts", "stubs/contacts.txt");
        final List requests = new ArrayList();
        // The listener collects every message text MicroEmulator reports; the last assertion
        // expects exactly one, ending with the download URL.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                requests.add(text);
            }
        });

        Phone phone = Phone.start().boot();
        phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.FIRE);
        SendToFriendScreen send = (SendToFriendScreen) phone.screen();
        phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertTrue(phone.shows(send.editBox));
        send.editBox.setString("+447700900999");
        phone.command(send.editBox, send.okCommand);
        // Two lines means one SMS for each ticked app, clock first, then poker. The link's from
        // parameter drops the leading plus, so "+447700900999" becomes "447700900999".
        phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.SOFT_LEFT);
        List lines = Files.readAllLines(outbox.toPath());
        assertEquals(2, lines.size());
        assertEquals("+447700900999\thttp://clock.example.invalid/get?from=447700900999", lines.get(0));
        assertEquals("+447700900999\thttp://poker.example.invalid/get?from=447700900999", lines.get(1));
        // A local number keeps its inner zeros in the link.
        send.setPhoneNumber("07700900999");
        phone.press(Phone.FIRE, Phone.SOFT_LEFT);
        // The outbox is only ever appended to, so this send is the third line, index 2.
        lines = Files.readAllLines(outbox.toPath());
        assertEquals("07700900999\thttp://clock.example.invalid/get?from=07700900999", lines.get(2));

        // The sample phone book also holds a number with no name, which is left out. Carl Dahl
        // has two numbers, so a second list asks which one.
        phone.press(Phone.UP, Phone.FIRE);
        assertTrue(phone.shows(send.contactList));
        // setSelectedIndex alone notifies no listener, so the SELECT_COMMAND is delivered by hand
        // through phone.command.
        send.contactList.setSelectedIndex(2, true);
        phone.command(send.contactList, javax.microedition.lcdui.List.SELECT_COMMAND);
        // The number picker is a separate List shown on the display, not a canvas screen, so it is
        // read with current rather than screen.
        javax.microedition.lcdui.List numbers = (javax.microedition.lcdui.List) phone.current();
        numbers.setSelectedIndex(1, true);
        phone.command(numbers, javax.microedition.lcdui.List.SELECT_COMMAND);
        assertTrue(phone.shows(phone.canvas));
        assertEquals("+447700900789", send.editBox.getString());

        phone.press(Phone.SOFT_LEFT, Phone.FIRE, Phone.DOWN, Phone.FIRE);
        phone.pressAndLetGo(Phone.SOFT_LEFT);
        // The request arrives on another thread. The loop polls at most 300 times at 10 ms, about
        // three seconds, and stops as soon as something is recorded.
        for (int i = 0; i < 300 && requests.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(requests), requests.size() == 1
                && ((String) requests.get(0)).endsWith(phone.text("downloadpoker.url")));
        // A null context shows the MIDlet has ended after handing the URL to the platform.
        assertNull(MIDletBridge.getMIDletContext(phone.midlet));
    }
}
