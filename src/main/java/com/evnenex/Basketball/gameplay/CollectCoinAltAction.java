package com.evnenex.Basketball.gameplay;

import aurelienribon.tweenengine.a_2;

import java.util.Vector;

final class CollectCoinAltAction implements aurelienribon.tweenengine.k {
    final GameLogic owner;
    private final Vector list;

    CollectCoinAltAction(GameLogic game, Vector list) {
        owner = game;
        this.list = list;
    }

    /**
     * Adds the node's property 1, parsed as a long, to the coins. A null or non-numeric value
     * throws NumberFormatException, and the removal is then skipped.
     */
    @Override
    public final void a(a_2 tween) {
        GameLogic.coins += Long.parseLong((String) ((com.hlgames.lib.scene.Node) ((aurelienribon.tweenengine.g) tween)
                .n()).getProperty((byte) 1));
        this.list.remove(((aurelienribon.tweenengine.g) tween).n());
    }
}
