// Stand-in for the game engine's screen (the engine can't be had here): the root node that
// TorvetecActivity shows, entered when shown and paused with the activity.
package com.hlgames.lib.screen;

import com.hlgames.lib.scene.Node;

public class BaseScreen extends Node {

	public boolean paused;

	public BaseScreen(Node parent) {
		super(parent);
	}

	public void enter() {
		paused = false;
	}

	public void pause() {
		paused = true;
	}
}
