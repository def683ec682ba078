package com.evnenex.Basketball;

/**
 * The game's settings.
 */
public final class GameConfig {

    /**
     * 1 is the arcade mode: GameLogic.ballCount balls, and each miss costs one.
     */
    public static byte mode = 1;
}
