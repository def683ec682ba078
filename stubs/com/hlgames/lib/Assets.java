// Stand-in for the game engine's asset loader (the engine can't be had here): Images loads each
// image when it is first asked for, so the names given here are loaded up front.
package com.hlgames.lib;

import com.hlgames.lib.scene.Images;

public final class Assets {

	public static void load(String[] imageNames) {
		for (String name : imageNames) {
			Images.get(name, 0);
		}
	}
}
