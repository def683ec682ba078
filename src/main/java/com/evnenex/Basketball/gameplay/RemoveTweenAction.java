package com.evnenex.Basketball.gameplay;

import aurelienribon.tweenengine.BaseTween;

import java.util.Vector;

final class RemoveTweenAction implements aurelienribon.tweenengine.TweenCallback {
    private final Vector list;
    final GameLogic owner;

    RemoveTweenAction(GameLogic game, Vector list) {
        owner = game;
        this.list = list;
    }

    /**
     * Removes the tween's target from the shared list. Vector.remove leaves the list unchanged if
     * the object is absent.
     */
    @Override
    public final void onEvent(int type, BaseTween<?> tween) {
        this.list.remove(((aurelienribon.tweenengine.Tween) tween).getTarget());
    }
}
