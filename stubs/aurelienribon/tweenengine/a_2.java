// Stand-in for the tween engine's base tween (the tween engine can't be had here): a started tween
// runs for a number of steps, then calls its callback; updateAll steps every running tween once.
package aurelienribon.tweenengine;

import java.util.Vector;

public abstract class a_2 {

	static final Vector<a_2> running = new Vector<a_2>();

	final int steps;
	int step;
	k callback;

	protected a_2(int steps) {
		this.steps = steps;
	}

	public a_2 start(k callback) {
		this.callback = callback;
		running.add(this);
		return this;
	}

	/**
	 * Moves to the given share (0 to 1) of the way.
	 */
	protected abstract void apply(float share);

	public static void updateAll() {
		for (a_2 tween : running.toArray(new a_2[0])) {
			tween.apply((float) ++tween.step / tween.steps);
			if (tween.step >= tween.steps) {
				running.remove(tween);
				if (tween.callback != null) {
					tween.callback.a(tween);
				}
			}
		}
	}
}
