// Stand-in for the game engine's node listener (the engine can't be had here).
package com.hlgames.lib.scene;

public interface NodeListener {

	/**
	 * Runs on the node's event; true takes the listener off.
	 */
	boolean run();
}
