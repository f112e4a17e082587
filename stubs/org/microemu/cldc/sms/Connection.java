// Stand-in for the phone's SMS sending (JSR-120 "sms://" connections), which MicroEmulator lacks.
// MicroEmulator's Connector opens "sms://<number>" through this class. Each sent message is
// appended as a line "<number><TAB><text>" to the outbox file named by the system property
// "pokerclock.outbox"; without that property sending fails with an IOException.
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        int start = name.indexOf("://");
        address = start == -1 ? name : name.substring(start + 3);
        return this;
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("Unsupported message type " + type);
        }
        final String to = address;
        return new TextMessage() {
            private String text;

            public String getAddress() {
                return to;
            }

            public void setPayloadText(String text) {
                this.text = text;
            }

            public String getPayloadText() {
                return text;
            }
        };
    }

    public void send(Message message) throws IOException {
        String outbox = System.getProperty("pokerclock.outbox");
        if (outbox == null) {
            throw new IOException("No network: pokerclock.outbox is not set");
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(outbox, true), "UTF-8");
        try {
            writer.write(message.getAddress() + "\t" + ((TextMessage) message).getPayloadText() + "\n");
        } finally {
            writer.close();
        }
    }

    public void close() {
    }
}
