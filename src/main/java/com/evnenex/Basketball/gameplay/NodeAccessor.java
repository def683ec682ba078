/*
 * Lets the tween engine read and set a Node's x and y. Every tween type gets the same two values,
 * and getValues returns 2 as the number of values it filled.
 */
package com.evnenex.Basketball.gameplay;

import com.hlgames.lib.scene.Node;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens a node's position, x and y.
 */
final class NodeAccessor implements TweenAccessor<Node> {
    static final int POSITION_XY = 0;

    @Override
    public int getValues(Node target, int tweenType, float[] returnValues) {
        returnValues[0] = target.x;
        returnValues[1] = target.y;
        return 2;
    }

    @Override
    public void setValues(Node target, int tweenType, float[] newValues) {
        target.setPosition(newValues[0], newValues[1]);
    }
}
