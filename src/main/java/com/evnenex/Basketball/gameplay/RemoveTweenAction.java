package com.evnenex.Basketball.gameplay;

import aurelienribon.tweenengine.a_2;

import java.util.Vector;

final class RemoveTweenAction implements aurelienribon.tweenengine.k {
    private final Vector list;
    final GameLogic owner;

    RemoveTweenAction(GameLogic game, Vector list) {
        owner = game;
        this.list = list;
    }

    /**
     * Removes the object the tween's n() yields from the shared list. Vector.remove leaves the
     * list unchanged if the object is absent.
     */
    @Override
    public final void a(a_2 tween) {
        this.list.remove(((aurelienribon.tweenengine.g) tween).n());
    }
}
