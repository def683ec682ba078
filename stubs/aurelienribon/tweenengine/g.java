// Stand-in for the tween engine's tween of a scene node's position (the tween engine can't be had
// here).
package aurelienribon.tweenengine;

import com.hlgames.lib.scene.Node;

public class g extends a_2 {

	final Node target;
	final float fromX;
	final float fromY;
	final float toX;
	final float toY;

	public g(Node target, int steps, float toX, float toY) {
		super(steps);
		this.target = target;
		fromX = target.x;
		fromY = target.y;
		this.toX = toX;
		this.toY = toY;
	}

	/**
	 * The tween's target.
	 */
	public Object n() {
		return target;
	}

	@Override
	protected void apply(float share) {
		target.setPosition(fromX + (toX - fromX) * share, fromY + (toY - fromY) * share);
	}
}
