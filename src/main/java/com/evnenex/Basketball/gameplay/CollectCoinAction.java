/*
 * Tween callback that adds a coin's value to GameLogic.coins and then drops the coin node from the
 * shared list. The value is read from the node's property 1 as a decimal string.
 */
package com.evnenex.Basketball.gameplay;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlgames.lib.scene.Node;

import java.util.Vector;

final class CollectCoinAction implements TweenCallback {
    final GameLogic owner;
    private final Vector list;

    CollectCoinAction(GameLogic game, Vector list) {
        owner = game;
        this.list = list;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> tween) {
        // A non-numeric property makes parseLong throw before the removal runs.
        GameLogic.coins += Long.parseLong((String) ((Node) ((Tween) tween)
                .getTarget()).getProperty((byte) 1));
        this.list.remove(((Tween) tween).getTarget());
    }
}
