// Stand-in for the game engine's music (the engine and its music can't be had here): it keeps
// whether the music plays.
package com.hlgames.lib.audio;

public final class Music {

	public static boolean playing;

	public static void pause() {
		playing = false;
	}

	public static void resume() {
		playing = true;
	}
}
