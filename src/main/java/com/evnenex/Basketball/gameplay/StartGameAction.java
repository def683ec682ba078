/*
 * Node listener that removes the start button and switches the scene to state 1, which records the
 * start time and resumes music.
 */
package com.evnenex.Basketball.gameplay;

import com.hlgames.lib.scene.Node;
import com.hlgames.lib.scene.NodeListener;

final class StartGameAction implements NodeListener {
    private final Node button;

    StartGameAction(Node button) {
        this.button = button;
    }

    @Override
    public final boolean run() {
        GameScene.instance.removeChild(this.button);
        GameScene.setState((byte) 1);
        return true;
    }
}
