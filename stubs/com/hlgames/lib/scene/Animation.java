// Stand-in for the game engine's animation (the engine can't be had here): frames shown for
// TICKS frames of the game each.
package com.hlgames.lib.scene;

import android.graphics.Bitmap;

public final class Animation {

	public static final int TICKS = 60;

	final Bitmap[] frames;

	public Animation(Bitmap... frames) {
		this.frames = frames;
	}

	/**
	 * The frame shown at that tick; past the end it loops, or stays on the last frame.
	 */
	public Bitmap getFrame(int tick, boolean loop) {
		int index = tick / TICKS;
		return frames[loop ? index % frames.length : Math.min(index, frames.length - 1)];
	}

	public int length() {
		return frames.length * TICKS;
	}
}
