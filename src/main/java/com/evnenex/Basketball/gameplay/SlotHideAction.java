/*
 * Hides the slot at index ballCount - ballsRemaining - 1, with the index worked out from the
 * values current when the listener runs.
 */
package com.evnenex.Basketball.gameplay;

import com.hlgames.lib.scene.NodeListener;

final class SlotHideAction implements NodeListener {
    final Ball ball;

    SlotHideAction(Ball ball) {
        this.ball = ball;
    }

    @Override
    public final boolean run() {
        GameScene.ballSlots[GameLogic.ballCount - GameLogic.ballsRemaining - 1].setVisible(false);
        return true;
    }
}
