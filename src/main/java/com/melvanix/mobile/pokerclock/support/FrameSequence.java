/*
 * Cycles through an array of frame numbers by elapsed time: each advance call adds the time since
 * the previous call, and currentFrame returns the frame now indexed.
 */
package com.melvanix.mobile.pokerclock.support;

public final class FrameSequence {
	private int[] mFrames;
	public int frameIndex;
	private long frameDuration;
	public long elapsed;
	public long lastTime;

	public FrameSequence(int[] frames, long duration) {
		lastTime = 0;
		mFrames = frames;
		frameDuration = duration;
		elapsed = 0;
		frameIndex = 0;
	}
	
	public final int currentFrame() {
		return mFrames[frameIndex];
	}
	
	public final boolean advance(long time) {
		// The first call only seeds lastTime, so its delta is 0.
		if(lastTime == 0)
			lastTime = time;
		
		long delta = time - lastTime;
		lastTime = time;
		elapsed += delta;
		
		if(elapsed >= frameDuration) {
			++frameIndex;
			// Leftover time is dropped rather than carried over: with a duration of 100, an
			// elapsed of 130 still resets to 0.
			elapsed = 0;
			if(frameIndex > mFrames.length-1)
				frameIndex = 0;
			return true;
		}
		
		return false;
	}
}
