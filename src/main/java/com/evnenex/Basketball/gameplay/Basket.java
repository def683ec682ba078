package com.evnenex.Basketball.gameplay;

/**
 * A basket whose rim spans rimX to rimX + rimWidth at height rimY. State 1 plays the goal on its
 * board, and BasketResetA returns it to 0 when that has played. The other parts are optional.
 */
public final class Basket {
    public float rimX;
    public float rimY;
    public float rimWidth;
    public byte state = 0;
    public com.hlgames.lib.scene.Node board = new com.hlgames.lib.scene.Node(null);
    public com.hlgames.lib.scene.Node rim = null;
    public com.hlgames.lib.scene.Node net = null;
    public com.hlgames.lib.scene.Node rimFront = null;
    public com.hlgames.lib.scene.Node effect = null;

    public Basket(float rimX, float rimY) {
        this.rimX = rimX;
        this.rimY = rimY;
        setState((byte) 0);
        this.rimWidth = board.width;
        board.setPosition(rimX, rimY);
    }

    public final void setState(byte state) {
        this.state = state;
        board.ensureRegion(com.hlgames.lib.scene.Images.get("hoop", state));
        if (state == 1) {
            board.addListener(2, new BasketResetA(this));
        }
    }
}
