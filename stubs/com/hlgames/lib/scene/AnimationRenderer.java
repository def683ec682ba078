// Stand-in for the game engine's node renderer (the engine can't be had here): it shows the node's
// animation and text. Command 1 sets the text, command 3 an attribute (key, value); event 2 goes
// to the node each time its animation has played to the end.
package com.hlgames.lib.scene;

import com.badlogic.gdx.graphics.g2d.s;

import java.util.HashMap;
import java.util.Map;

public class AnimationRenderer {

	final Node node;
	public Animation animation;
	public String text;
	final Map<Object, Object> attributes = new HashMap<Object, Object>();
	int tick;

	AnimationRenderer(Node node) {
		this.node = node;
	}

	public void perform(byte command, Object[] args) {
		if (command == 1) {
			text = (String) args[0];
		} else if (command == 3) {
			attributes.put(args[0], args[1]);
		}
	}

	void update() {
		if (animation != null && ++tick >= animation.length()) {
			tick = 0;
			node.fire(2);
		}
	}

	void draw(s batch, float x, float y) {
		if (animation != null) {
			batch.draw(animation.getFrame(tick, true), x, y);
		}
		if (text != null) {
			batch.drawText(text, x, y);
		}
	}
}
