// Stand-in for the game engine's node renderer (the engine can't be had here): it shows the node's
// animation and text on the stage's canvas. Command 1 sets the text, command 3 an attribute (key,
// value); event 2 goes to the node each time its animation has played to the end.
package com.hlgames.lib.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.hlgames.lib.TorvetecActivity;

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

	/**
	 * Text has its top left corner at (x, y).
	 */
	void draw(SpriteBatch batch, float x, float y) {
		Canvas canvas = TorvetecActivity.instance.canvas;
		Paint paint = TorvetecActivity.instance.textPaint;
		if (animation != null) {
			canvas.drawBitmap(animation.getFrame(tick, true), x, y, null);
		}
		if (text != null) {
			canvas.drawText(text, x, y + paint.getTextSize(), paint);
		}
	}
}
