package com.melvanix.mobile.pokerclock.support;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender {
	public static void sendSms(String dev, String body) throws IOException {
		MessageConnection smsconn = null;
		TextMessage txtmessage = null;

		smsconn = (MessageConnection) Connector.open("sms://" + dev);
		try {
			txtmessage = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
			txtmessage.setPayloadText(body);
			smsconn.send(txtmessage);
		} finally {
			smsconn.close();
		}
	}

}
