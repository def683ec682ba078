/*
 * Holds one basket's rim geometry and its board node, whose image follows the state through
 * setState. A goal sets state 1 and attaches a listener that brings the basket back to 0.
 */
package com.evnenex.Basketball.gameplay;

import com.hlgames.lib.scene.Images;
import com.hlgames.lib.scene.Node;

/**
 * A basket whose rim spans rimX to rimX + rimWidth at height rimY. State 1 plays the goal on its
 * board, and BasketResetA returns it to 0 when that has played. The other parts are optional.
 */
public final class Basket {
    public float rimX;
    public float rimY;
    public float rimWidth;
    public byte state = 0;
    public Node board = new Node(null);
    public Node rim = null;
    public Node net = null;
    public Node rimFront = null;
    public Node effect = null;

    public Basket(float rimX, float rimY) {
        this.rimX = rimX;
        this.rimY = rimY;
        setState((byte) 0);
        // rimWidth is read after setState(0) has given the board its state-0 image, so the rim is
        // exactly as wide as that image.
        this.rimWidth = board.width;
        board.setPosition(rimX, rimY);
    }

    public final void setState(byte state) {
        this.state = state;
        board.ensureRegion(Images.get("hoop", state));
        if (state == 1) {
            board.addListener(2, new BasketResetA(this));
        }
    }
}
