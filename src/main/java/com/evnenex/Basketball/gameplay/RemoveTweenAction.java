package com.evnenex.Basketball.gameplay;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.Vector;

final class RemoveTweenAction implements TweenCallback {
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
        this.list.remove(((Tween) tween).getTarget());
    }
}
