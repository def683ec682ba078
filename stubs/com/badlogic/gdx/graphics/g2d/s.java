// Stand-in for the engine's sprite batch (the engine can't be had here): it draws onto the canvas
// of the engine activity's stage.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class s {

	final Canvas canvas;
	final Paint paint = new Paint();

	public s(Canvas canvas) {
		this.canvas = canvas;
		paint.setColor(Color.WHITE);
		paint.setTextSize(24);
	}

	public void draw(Bitmap image, float x, float y) {
		canvas.drawBitmap(image, x, y, null);
	}

	/**
	 * Text with its top left corner at (x, y).
	 */
	public void drawText(String text, float x, float y) {
		canvas.drawText(text, x, y + paint.getTextSize(), paint);
	}
}
