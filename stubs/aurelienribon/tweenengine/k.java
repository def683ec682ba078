// Stand-in for the tween engine's callback (the tween engine can't be had here).
package aurelienribon.tweenengine;

public interface k {

	/**
	 * Runs when the tween has completed.
	 */
	void a(a_2 tween);
}
