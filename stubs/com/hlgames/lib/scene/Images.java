// Stand-in for the game engine's image store (the engine can't be had here): the image of a name
// and an index is the asset images/NAME_INDEX.png, as a one-frame animation.
package com.hlgames.lib.scene;

import android.graphics.BitmapFactory;

import com.hlgames.lib.TorvetecActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Images {

	static final Map<String, Animation> loaded = new HashMap<String, Animation>();

	public static Animation get(String name, int index) {
		String path = "images/" + name + "_" + index + ".png";
		if (!loaded.containsKey(path)) {
			try {
				loaded.put(path, new Animation(BitmapFactory.decodeStream(TorvetecActivity.instance.getAssets().open(path))));
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + path, e);
			}
		}
		return loaded.get(path);
	}
}
