// Stand-in for the game engine's sound effects (the engine and its sounds can't be had here): it
// logs each sound it is asked to play.
package com.hlgames.lib.audio;

import android.util.Log;

public final class SoundEffects {

	public static void play(String sound) {
		Log.d("SoundEffects", sound);
	}
}
