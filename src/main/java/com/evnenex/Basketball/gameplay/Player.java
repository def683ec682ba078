/*
 * A Node that paces the floor. move, called each frame, steps it 4 units and turns it at x 40 and
 * at 760 minus its width. shoot stops it for 20 frames, and it then resumes the saved direction.
 */
package com.evnenex.Basketball.gameplay;

import com.hlgames.lib.scene.Images;
import com.hlgames.lib.scene.Node;

/**
 * The shooter. It runs along the floor, state 1 to the right and 2 to the left, and is in state 3
 * while it shoots.
 */
public final class Player extends Node {
    static final float SPEED = 4.0F;
    static final byte SHOOT_FRAMES = 20;
    public byte state = 1;
    byte runState = 1;
    byte shootFrames = 0;

    public Player() {
        super(null);
        ensureRegion(Images.get("player", 0));
        // From x 40 in state 1, the first move takes it to 44, so it starts by running right
        // rather than turning.
        setPosition(40.0F, 304.0F);
    }

    /**
     * One frame of play: runs on, turning at the ends of the floor, or counts down the shot.
     */
    final void move() {
        if (state == 3) {
            if (--shootFrames == 0) {
                state = runState;
            }
            return;
        }
        x += state == 1 ? SPEED : -SPEED;
        if (x >= 760.0F - width) {
            state = 2;
        } else if (x <= 40.0F) {
            state = 1;
        }
    }

    final void shoot() {
        runState = state;
        state = 3;
        shootFrames = SHOOT_FRAMES;
    }
}
