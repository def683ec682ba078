/*
 * Node listener that removes its button from the scene, then calls proceed on the owning GameLogic
 * and returns true.
 */
package com.evnenex.Basketball.gameplay;

import com.hlgames.lib.scene.Node;
import com.hlgames.lib.scene.NodeListener;

final class ResultAction implements NodeListener {
    private final Node button;
    final GameLogic owner;

    ResultAction(GameLogic game, Node button) {
        owner = game;
        this.button = button;
    }

    @Override
    public final boolean run() {
        GameScene.instance.removeChild(this.button);
        this.owner.proceed();
        return true;
    }
}
