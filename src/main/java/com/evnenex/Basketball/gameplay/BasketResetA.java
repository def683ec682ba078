/*
 * A node listener holding one basket. Basket.setState(1) attaches an A to the board, and run puts
 * that basket back to state 0 and reports true.
 */
package com.evnenex.Basketball.gameplay;

import com.hlgames.lib.scene.NodeListener;

/**
 * Listener that puts the owning basket back into state 0.
 */
final class BasketResetA implements NodeListener {
    final Basket owner;

    BasketResetA(Basket basket) {
        owner = basket;
    }

    /**
     * Sets the owner's state to 0 and returns true.
     */
    @Override
    public final boolean run() {
        owner.setState((byte) 0);
        return true;
    }
}
