/*
 * Saves and loads one byte array per RMS record store, tagging each record with an owner name so
 * that loadRecord returns only data written under the same name. saveRecord deletes and recreates
 * the store so it holds a single record. loadRecord reads the first record and strips the tag.
 * Each path closes the store it opened, and failures return false or null.
 */
package com.melvanix.mobile.pokerclock.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStorage {
	private String owner;

	public RecordStorage(String name) {
		owner = name;
	}

	public final boolean saveRecord(String recordName, byte[] recordData) {
		try {
			// Deleting first leaves the new store with only this record; a missing store is fine,
			// but any other delete failure returns false.
			RecordStore.deleteRecordStore(recordName);
		} catch (RecordStoreNotFoundException ex) {
			// no previous store to delete
		} catch (RecordStoreException ex) {
			return false;
		}

		boolean stored = false;
		RecordStore recordStore = null;
		try {
			byte[] data = getRawData(owner, recordData);
			recordStore = RecordStore.openRecordStore(recordName, true);
			recordStore.addRecord(data, 0, data.length);
			stored = true;
		} catch (Exception e) {
		} finally {
			if (recordStore != null) {
				closeStore(recordStore);
			}
		}

		return stored;
	}
	
	private static void closeStore(RecordStore recordStore) {
		try {
			// RMS keeps an open count per store, so closing repeatedly until it reports not open
			// releases it fully.
			while(true)
				recordStore.closeRecordStore();
		} catch (RecordStoreNotOpenException e) {
		} catch (RecordStoreException e) {
		}
	}
	
	public static boolean exists(String name) {
		RecordStore s = null;
		boolean exists = false;
		try {
			// Passing false for create makes the open fail on a missing store, so reaching the
			// next line means it exists.
			s = RecordStore.openRecordStore(name, false);
			exists = true;
		} catch (Exception e) {
		} finally {
			if(s != null)
				closeStore(s);
		}

		return exists;
	}

	public final byte[] loadRecord(String recordName) {
		RecordStore recordStore = null;
		RecordEnumeration enumeration = null;
		byte[] actualBytes = null;
		try {
			recordStore = RecordStore.openRecordStore(recordName, false);
			enumeration = recordStore.enumerateRecords(null, null, false);
			// Only the first record is read; an empty store makes nextRecord throw, which yields
			// null.
			byte[] rawData = enumeration.nextRecord();
			actualBytes = extractRecord(new ByteArrayInputStream(rawData));
		} catch (RecordStoreNotFoundException e) {
			actualBytes = null;
		} catch (Exception e) {
			actualBytes = null;
		} finally {
			if (recordStore != null) {
				closeStore(recordStore);
			}

			if (enumeration != null) {
				enumeration.destroy();
			}
		}

		return actualBytes;
	}

	// prefixes the data with the owner name
	private static byte[] getRawData(String owner, byte[] bytes) throws IOException {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(owner.length() + bytes.length);

		DataOutputStream dataStream = new DataOutputStream(byteStream);
		// writeUTF stores a two-byte length before the name, so owner "ab" with 3 data bytes gives
		// 2+2+3 = 7 bytes.
		dataStream.writeUTF(owner);
		dataStream.write(bytes);
		return byteStream.toByteArray();
	}

	// returns the data only if it was stored under this owner's name
	private byte[] extractRecord(ByteArrayInputStream byteStream) {
		DataInputStream dataStream = null;

		dataStream = new DataInputStream(byteStream);
		String dummyString = null;
		byte[] bytes = null;
		try {
			dummyString = dataStream.readUTF();
			// On a byte-array stream, available is the number of bytes left after the name, so the
			// whole payload is read.
			bytes = new byte[dataStream.available()];

			if (dummyString.equals(owner)) {
				dataStream.read(bytes);
			} else {
				bytes = null;
			}
		}
		catch (IOException exception) {
			bytes = null;
		}

		return bytes;
	}
}
