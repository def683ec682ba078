package com.evnenex.Basketball.gameplay;

final class ResultAction implements com.hlgames.lib.scene.NodeListener {
    private final com.hlgames.lib.scene.Node button;
    final GameLogic owner;

    ResultAction(GameLogic game, com.hlgames.lib.scene.Node button) {
        owner = game;
        this.button = button;
    }

    /**
     * Removes the button this listener was added to, then calls proceed on the game logic.
     */
    @Override
    public final boolean run() {
        GameScene.instance.removeChild(this.button);
        this.owner.proceed();
        return true;
    }
}
