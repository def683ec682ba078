// Stand-in for the game engine's activity (the engine can't be had here): it shows one screen on an
// 800 x 480 stage, runs a frame every FRAME_MS while resumed (the screen's update, then its draw
// onto the stage bitmap that the activity shows), hands each touch, in stage coordinates, to the
// node that the screen's hitTest finds, and takes the game's commands. No GL sprite batch can be
// had here: the screen draws with a null batch, and its nodes onto the stage's canvas.
package com.hlgames.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.hlgames.lib.screen.BaseScreen;

public class TorvetecActivity extends Activity implements Runnable, View.OnTouchListener {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	public static final int FRAME_MS = 16;

	public static TorvetecActivity instance;

	protected BaseScreen screen;
	Bitmap stage;
	public Canvas canvas;
	public final Paint textPaint = new Paint();
	ImageView view;
	final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		stage = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(stage);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(24);
		view = new ImageView(this);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageBitmap(stage);
		view.setOnTouchListener(this);
		setContentView(view);
	}

	public void setScreen(BaseScreen screen) {
		this.screen = screen;
		screen.enter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(this);
		screen.pause();
	}

	/**
	 * One frame.
	 */
	@Override
	public void run() {
		screen.update();
		stage.eraseColor(Color.BLACK);
		screen.draw(null, screen.x, screen.y);
		view.invalidate();
		handler.postDelayed(this, FRAME_MS);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX() * WIDTH / v.getWidth();
			float y = event.getY() * HEIGHT / v.getHeight();
			screen.hitTest(x, y).touchDown(x, y);
		}
		return true;
	}

	public static void sendCommand(byte command) {
		Log.d("TorvetecActivity", "command " + command);
	}
}
