/*
 * Answers a message box by sending the chosen download links by SMS to one phone number. Both
 * flags may be set, giving two messages to the same number, or neither, giving none. A failed send
 * turns the screen's shared alertBox into an OK-only error message.
 */
package com.melvanix.mobile.pokerclock.screens;

import com.melvanix.mobile.pokerclock.support.SmsSender;
import com.melvanix.mobile.pokerclock.ui.MessageListener;

/**
 * The right soft key only hides the message. The left one sends each selected link as its own SMS
 * made of the URL plus the suffix. An exception stops any remaining sends.
 */
final class SendToFriendAction implements MessageListener {

	final SendToFriendScreen screen;
	private final boolean sendClock;
	private final String phoneNumber;
	private final String suffix;
	private final boolean sendPoker;

	SendToFriendAction(
			SendToFriendScreen sendToFriendScreen,
			boolean send_clock,
			String phone_number,
			String play_suffix,
			boolean send_poker) {
		this.screen = sendToFriendScreen;
		this.sendClock = send_clock;
		this.phoneNumber = phone_number;
		this.suffix = play_suffix;
		this.sendPoker = send_poker;
	}

	public final void onRightSoftKey() {
		screen.app.hideMessage();
	}

	public final void onLeftSoftKey() {
		boolean error = false;
		try {
			if(sendClock) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(screen.strings.getValue("downloadclock.url"));
				buffer.append(suffix);
				SmsSender.sendSms(phoneNumber, buffer.toString());
			}
			if(sendPoker) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(screen.strings.getValue("downloadpoker.url"));
				buffer.append(suffix);
				SmsSender.sendSms(phoneNumber, buffer.toString());
			}
		} catch (Exception e) {
			error = true;
		}
		
		// The message is hidden whether or not sending failed. Only after that is the error shown,
		// reusing the screen's alertBox with the error text and a single OK label.
		screen.app.hideMessage();
		if(error) {
			screen.alertBox.setText(screen.strings.getValue("sendtofriendscreen.alert.send_error"));
			screen.alertBox.setLabels(screen.strings.getValue("softkey.ok"), "");
			screen.app.showMessage(screen.alertBox, new SendErrorAction(this));
		}
	}

}
