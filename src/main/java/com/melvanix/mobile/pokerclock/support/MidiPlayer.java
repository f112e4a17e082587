/*
 * Loads a MIDI stream into a realized, prefetched player set to play once at volume 100, without
 * starting it; callers check failed before using player.
 */
package com.melvanix.mobile.pokerclock.support;

import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Construct this class to load a MIDI stream into a prefetched player that
 * plays it once.
 */
public final class MidiPlayer {
	public Player player;
	public boolean failed;

	private int volume = 100;

	public MidiPlayer(InputStream fileStream) {
		try {
			player = Manager.createPlayer(fileStream, "audio/midi");
			player.realize();
			player.prefetch();
			player.setLoopCount(1);

			// The volume control is optional on a player, so a null control just leaves the
			// default level.
			VolumeControl volumeControl = (VolumeControl) ((Controllable) player).getControl("VolumeControl");
			if (volumeControl != null) {
				volumeControl.setLevel(volume);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in creating, realizing or prefetching lands here, leaving player null or
			// only partly prepared.
			failed = true;
		}
	}
}
