package com.evnenex.Basketball.gameplay;

import aurelienribon.tweenengine.BaseTween;

import java.util.Vector;

final class CollectCoinAction implements aurelienribon.tweenengine.TweenCallback {
    final GameLogic owner;
    private final Vector list;

    CollectCoinAction(GameLogic game, Vector list) {
        owner = game;
        this.list = list;
    }

    /**
     * Adds the node's property 1, parsed as a long, to the coins. A null or non-numeric value
     * throws NumberFormatException, and the removal is then skipped.
     */
    @Override
    public final void onEvent(int type, BaseTween<?> tween) {
        GameLogic.coins += Long.parseLong((String) ((com.hlgames.lib.scene.Node) ((aurelienribon.tweenengine.Tween) tween)
                .getTarget()).getProperty((byte) 1));
        this.list.remove(((aurelienribon.tweenengine.Tween) tween).getTarget());
    }
}
