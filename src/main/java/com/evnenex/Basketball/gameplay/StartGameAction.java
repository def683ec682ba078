package com.evnenex.Basketball.gameplay;

final class StartGameAction implements com.hlgames.lib.scene.NodeListener {
    private final com.hlgames.lib.scene.Node button;

    StartGameAction(com.hlgames.lib.scene.Node button) {
        this.button = button;
    }

    /**
     * The start button is removed before play begins; state 1 records the start time.
     */
    @Override
    public final boolean run() {
        GameScene.instance.removeChild(this.button);
        GameScene.setState((byte) 1);
        return true;
    }
}
