package com.melvanix.mobile.pokerclock.support;

import com.melvanix.mobile.pokerclock.phonebook.EmptyPhonebook;
import com.melvanix.mobile.pokerclock.phonebook.PimPhonebook;
import com.melvanix.mobile.pokerclock.core.phonebook.Phonebook;

/**
 * Holds screen size, font heights, key codes and soft-key codes. Vendor codes are 0 Motorola, 1
 * Siemens, 2 Nokia and 3 Samsung.
 */
public final class DeviceProfile {
	public String language;
	// 0 = Motorola, 1 = Siemens, 2 = Nokia, 3 = Samsung
	public int vendor = -1;
	/**
	 * These defaults stay unless Motorola or Siemens is detected.
	 */
	public int leftSoftKey = -6;
	public int rightSoftKey = -7;
	public int screenHeight;
	public int screenWidth;
	private Phonebook phonebook;
	private boolean hasPim = false;
	public int[] fontHeights = new int[3];
	public boolean hasKeyCodes = false;
	public int keyRight;
	public int keyDown;
	public int keyLeft;
	public int keyUp;
	public int keyFire;
	private boolean boldFontsAllowed = true;
	FontSpec[] fonts;

	
	public DeviceProfile() {
		detectPlatform();
	}
	
	/**
	 * keyCodes is read as left, up, right, down, fire, so it needs at least five entries.
	 * Passing -2 as vendor keeps -1 until detection.
	 */
	public DeviceProfile(int screenWidth, int screenHeight, int[] fontHeights, int vendor, int[] keyCodes, String language, boolean boldFontsAllowed, FontSpec[] fonts) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.fontHeights = fontHeights;
		
		if(keyCodes != null) {
			hasKeyCodes = true;
			this.keyLeft = keyCodes[0];
			this.keyUp = keyCodes[1];
			this.keyRight = keyCodes[2];
			this.keyDown = keyCodes[3];
			this.keyFire = keyCodes[4];
		}
		// vendor that was detected (if any) will override any one provided in constructor
		// @see detectPlatform()
		if(vendor != -2)
			this.vendor = vendor;
		this.language = language;
		this.boldFontsAllowed = boldFontsAllowed;
		this.fonts = fonts;
		detectPlatform();
	}

	// detect device type
	private void detectPlatform() {
		String platform;
		if((platform = System.getProperty("microedition.platform")) != null
				&& platform.toUpperCase().indexOf("NOKIA") >= 0) {
			vendor = 2; // Nokia
		}

		// check for phonebook APIs
		try {
			// PIM support counts only if all three classes load. Throwable also covers linkage
			// errors.
			Class.forName("javax.microedition.pim.PIM");
			Class.forName("javax.microedition.pim.Contact");
			Class.forName("javax.microedition.pim.ContactList");
			hasPim = true;
		} catch(Throwable t) {
		}

		// These checks run in order and the last match wins, so Samsung beats Siemens, Siemens
		// beats Motorola, and Motorola beats Nokia.
		try {
			Class.forName("com.motorola.phonebook.PhoneBookRecord");
			vendor = 0; // Motorola
		} catch(ClassNotFoundException cnfe) {
		}

		try {
			Class.forName("com.siemens.mp.game.Light");
			vendor = 1; // Siemens
		} catch(ClassNotFoundException cnfe) {
		}
		
		try {
			Class.forName("com.samsung.util.LCDLight");
			vendor = 3; // Samsung
		} catch(Exception cnfe) {
		}

		// motorola uses softkeys -21 and -22
		if(vendor == 0) {
			leftSoftKey = -21;
			rightSoftKey = -22;
		}
		else if(vendor == 1) {
			leftSoftKey = -1;
			rightSoftKey = -4;
		}
	}

	public final boolean isLargeScreen() {
		boolean isBig = false;
		// A width of 176 counts as large, while 128 or a 208x208 screen does not.
		if(screenWidth > 128 && !(screenWidth == 208 && screenHeight == 208)) {
			isBig = true;
		}
		return isBig && boldFontsAllowed;
	}
	
	public final Phonebook getPhonebook() {
		// The phonebook is reused only while the previous one reports it is not visible.
		if(phonebook == null || phonebook.isVisible()){
			if(hasPim) {
				phonebook = new PimPhonebook();
			} else {
				phonebook = new EmptyPhonebook();
			}
		}

		return phonebook;
	}
	
	public final boolean isMotorola() {
		return vendor == 0;
	}
}
