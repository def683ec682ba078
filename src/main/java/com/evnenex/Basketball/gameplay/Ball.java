/*
 * Runs one ball as a byte state machine. setState applies one-time effects when a state is
 * entered: sounds, resets, and combo, goal and ball-count bookkeeping in GameLogic statics.
 * updateMotion is called each tick to move the ball for its current state, and several states hand
 * off to the next one through setState. From the code: -1 returns the ball to its owner at y 272,
 * 1 climbs, and 2 falls under gravity. 3 and 4 reflect the vertical speed, 5 bounces and rolls on
 * the floor, 6 reflects off a side wall, and 7 drops through a hoop.
 */
package com.evnenex.Basketball.gameplay;

import com.evnenex.Basketball.GameConfig;
import com.hlgames.lib.audio.SoundEffects;
import com.hlgames.lib.scene.AnimationRenderer;
import com.hlgames.lib.scene.Images;
import com.hlgames.lib.scene.Node;

public final class Ball extends Node {
    /**
     * Static, so all balls share it; it is the speed gained per tick when falling and the speed
     * lost per tick when climbing.
     */
    static double gravity = 2.4;
    public byte hitState = -1;
    Basket hoop = null;
    Basket lastHoop = null;
    byte state = -1;
    byte previousState = -1;
    double friction = 0.8;
    boolean hitRim = false;
    boolean inHoop = false;
    /**
     * 0 makes a reset follow GameLogic.player and makes misses and goals count; any other value
     * resets over GameLogic.opponent.
     */
    public byte side = 0;
    public boolean canScore = true;
    public boolean bouncy = false;
    public boolean fastMode = false;
    public boolean muted = false;
    /**
     * Counts ticks spent at the apex of a launch from reset; it returns to 0 after the fourth.
     */
    byte bounceIndex = 0;
    /**
     * Together with soundCooldown, this keeps the hit sound to at most once per 15 updateMotion
     * ticks.
     */
    boolean soundReady = true;
    byte soundCooldown = 0;
    public static byte ballType = 2;
    double velocityX;
    double velocityY;

    public Ball(float startX, float startY, byte startState, byte scoreSide) {
        super(null);
        this.x = startX;
        this.y = startY;
        state = startState;
        this.lastHoop = null;
        this.hoop = null;
        this.hitState = -1;
        this.side = scoreSide;
        this.canScore = true;
        this.bouncy = false;
        this.muted = false;
        this.fastMode = false;
        ensureRegion(Images.get("qiu", 0));
        // Size comes from the first frame of the animation attached by ensureRegion; if the lookup
        // throws, the trace is printed and width and height keep their previous values.
        try {
            this.width = ((AnimationRenderer) this.renderer).animation.getFrame(0, false).getWidth();
            this.height = ((AnimationRenderer) this.renderer).animation
                    .getFrame(0, false).getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.hitRim = false;
        this.inHoop = false;
    }

    /**
     * Records the old state in previousState, which case 1 here and updateMotion read to tell a
     * fresh launch from a rebound, then runs the entry effects of the new state once.
     */
    public final void setState(byte state) {
        this.previousState = this.state;
        this.state = state;
        switch (this.state) {
            case -1:
                this.soundReady = true;
                this.soundCooldown = 0;
                if (!this.muted) {
                    SoundEffects.play("music_ball.mp3");
                }

                // Only side 0 keeps combo records, and the best combo is saved before a miss can
                // zero it.
                if (this.side == 0) {
                    if (GameLogic.combo > GameLogic.maxCombo) {
                        GameLogic.maxCombo = GameLogic.combo;
                    }

                    // A return with no rim contact and no hoop entry counts as a miss.
                    if (!this.hitRim && !this.inHoop && this.canScore) {
                        GameLogic.combo = 0;
                        if (GameConfig.mode == 1) {
                            // Mode 1 spends a ball on each miss; the count is floored at 0 and the
                            // slot icon changes only when it was not. Example: ballCount 5 and
                            // ballsRemaining going from 5 to 4 gives slot 5 - 4 - 1 = 0 the new
                            // image and a hide listener.
                            --GameLogic.ballsRemaining;
                            if (GameLogic.ballsRemaining < 0) {
                                GameLogic.ballsRemaining = 0;
                            } else {
                                GameScene.ballSlots[GameLogic.ballCount - GameLogic.ballsRemaining - 1]
                                        .ensureRegion(Images.get("ui1", 21));
                                GameScene.ballSlots[GameLogic.ballCount - GameLogic.ballsRemaining - 1]
                                        .addListener(2, new SlotHideAction(this));
                            }
                        }
                    }
                }

                if (this.side == 0) {
                    this.x = GameLogic.player.x;
                } else {
                    this.x = GameLogic.opponent.x;
                }

                // Each reset places the ball at y 272 over its owner with zero velocity and
                // cleared hoop and contact flags; case 1 uses 272 as its launch height.
                this.y = 272.0F;
                this.hoop = null;
                this.hitState = -1;
                this.hoop = null;
                this.hitRim = false;
                this.inHoop = false;
                this.velocityX = 0.0;
                this.velocityY = 0.0;
                break;
            case 0:
                this.y = GameLogic.FLOOR_Y;
                break;
            case 1:
                // Only a launch straight from reset gets a new upward speed; other entries into
                // state 1 keep the velocity they were given.
                if (this.previousState == -1 && this.side == 0) {
                    this.velocityX = 0.0;
                    this.velocityY = 0.0;
                    // v = -sqrt(2 g h) is the speed gravity slows to zero after rising h, where h
                    // = 272 - target + height. Example: g 2.4, target 100 and height 40 give h 212
                    // and v about -31.9.
                    this.velocityY = (float) (-Math
                            .sqrt(2.0 * gravity
                                    * (272.0 - GameLogic.playerTargetY + this.height)));
                } else if (this.previousState == -1 && this.side == 1) {
                    this.velocityX = 0.0;
                    this.velocityY = 0.0;
                    this.velocityY = (float) (-Math
                            .sqrt(2.0 * gravity
                                    * (272.0 - GameLogic.opponentTargetY + this.height)));
                }
                break;
            case 2:
            default:
                break;
            case 3:
            case 4:
                // The hit sound plays once, and updateMotion re-arms it after 15 ticks, so
                // contacts in quick succession stay quiet.
                if (this.soundReady) {
                    this.soundReady = false;
                    if (!this.muted) {
                        SoundEffects.play("music_hitbasket.mp3");
                    }
                }
                break;
            case 5:
                this.y = GameLogic.FLOOR_Y;
                this.hoop = null;
                break;
            case 7:
                if (!this.muted) {
                    SoundEffects.play("music_goodball.mp3");
                }

                // Centers the ball on the rim, so hoop must already be set. Example: rimX 300,
                // rimWidth 80 and width 40 give x 320.
                this.x = this.hoop.rimX
                        + (this.hoop.rimWidth - this.width) / 2;
                if (this.side == 0) {
                    ++GameLogic.combo;
                    ++GameLogic.totalGoals;
                }
        }

    }

    /**
     * Advances the ball by one tick for its current state and is meant to be called every frame.
     */
    public final void updateMotion() {
        float rightLimit;
        if (!this.soundReady) {
            ++this.soundCooldown;
            if (this.soundCooldown == 15) {
                this.soundCooldown = 0;
                this.soundReady = true;
            }
        }

        // The right clamp sits 2 pixels past the edge, matching the left clamp at -2.
        rightLimit = 800 - this.width + 2;
        switch (this.state) {
            case 1:
                this.x = (float) (this.x + this.velocityX);
                this.y = (float) (this.y + this.velocityY);
                // In bouncy mode the climb loses 5 pixels a tick unless y sits exactly on one of
                // the listed marks.
                if (this.bouncy
                        && this.y != GameLogic.playerTargetY - this.height
                        && this.y != 105.0F - this.height - 3.0F
                        && this.y != 210.0F - this.height - 3.0F) {
                    this.y += 5.0F;
                }

                if (this.y == 105.0F - this.height) {
                    this.y -= 3.0F;
                } else if (this.y == 210.0F - this.height) {
                    this.y -= 3.0F;
                }
                // Shrinks the upward speed by gravity each tick and keeps it upward; when it
                // reaches zero the ball is at its apex. Example: -31.9 becomes -29.5.
                this.velocityY = -(Math.abs(this.velocityY) - gravity);
                if (this.velocityY >= 0.0) {
                    this.velocityY = 0.0;
                }

                // Once zero, velocityY stays zero on later ticks, because the line above makes it
                // positive and it is clamped back.
                if (this.velocityY == 0.0) {
                    // After a launch from reset the ball hangs at the apex for four ticks, lifted
                    // by 4g, 0.75g and 0.25g, then lowered slightly and sent to falling; any other
                    // climb falls at once.
                    if (this.previousState == -1) {
                        ++this.bounceIndex;
                        if (this.bounceIndex == 1) {
                            this.y = (float) (this.y - gravity * 4);
                        } else if (this.bounceIndex == 2) {
                            this.y = (float) (this.y - gravity / 4.0 * 3.0);
                        } else if (this.bounceIndex == 3) {
                            this.y = (float) (this.y - gravity / 4.0);
                        } else if (this.bounceIndex == 4) {
                            this.bounceIndex = 0;
                            this.velocityX = 0.0;
                            if (this.side == 0) {
                                this.y = (float) (this.y + gravity / 4.0 * 3.0);
                                this.setState((byte) 2);
                            } else if (this.side == 1) {
                                this.y = (float) (this.y + gravity / 4.0);
                                this.setState((byte) 2);
                            }
                        }
                    } else {
                        this.setState((byte) 2);
                    }
                }
                break;
            case 2:
                this.x = (float) (this.x + this.velocityX);
                this.y = (float) (this.y + this.velocityY);
                // Bouncy mode slows the fall by 5 pixels a tick.
                if (this.bouncy && this.velocityY > 0.0) {
                    this.y -= 5.0F;
                }

                if (this.x < 0.0F) {
                    this.x = -2.0F;
                } else if (this.x > 800 - this.width) {
                    this.x = rightLimit;
                }

                // A muted ball falls with three quarters of normal gravity.
                if (this.muted) {
                    this.velocityY += gravity * 0.75;
                } else {
                    this.velocityY += gravity;
                }
                break;
            case 3:
                if (this.x < 0.0F) {
                    this.x = -2.0F;
                } else if (this.x > 800 - this.width) {
                    this.x = rightLimit;
                }

                // Flips and halves the vertical speed, then climbs in state 1, which falls
                // straight away at its apex because previousState is no longer -1. Example:
                // falling at 12 leaves at -6.
                this.velocityY = -this.velocityY / 2.0;
                this.setState((byte) 1);
                break;
            case 4:
                if (this.x < 0.0F) {
                    this.x = -2.0F;
                } else if (this.x > 800 - this.width) {
                    this.x = rightLimit;
                }

                this.velocityY = -this.velocityY / 2.0;
                this.setState((byte) 1);
                break;
            case 5:
                this.x = (float) (this.x + this.velocityX);
                if (this.x < 0.0F) {
                    this.x = -2.0F;
                } else if (this.x > 800 - this.width) {
                    this.x = rightLimit;
                }

                // While moving down, the ball is held on the floor; only upward speed lifts it.
                if (this.velocityY >= 0.0) {
                    this.y = GameLogic.FLOOR_Y;
                } else {
                    this.y = (float) (this.y + this.velocityY);
                }

                // Speeds under 1 end the bounce, and larger downward speeds rebound at 70 percent
                // and climb in state 1. Example: 10 becomes -7.
                if (Math.abs(this.velocityY) < 1.0) {
                    this.velocityY = 0.0;
                } else if (this.velocityY > 0.0) {
                    this.velocityY = -this.velocityY * 0.7;
                    this.setState((byte) 1);
                }

                // Friction of 0.8 acts only once vertical motion has stopped, and speeds under 1
                // snap to 0. Example: vx 3 goes to 2.2, then 1.4, then 0.6, which becomes 0.
                if (this.velocityY == 0.0) {
                    if (this.velocityX > 0.0) {
                        this.velocityX -= this.friction;
                    } else if (this.velocityX < 0.0) {
                        this.velocityX += this.friction;
                    }

                    if (Math.abs(this.velocityX) < 1.0) {
                        this.velocityX = 0.0;
                    }
                }

                // With both speeds at zero the ball rests in state 0, which pins it to FLOOR_Y.
                if (this.velocityX == 0.0 && this.velocityY == 0.0) {
                    this.setState((byte) 0);
                }
                break;
            case 6:
                // Reverses horizontal motion, halves vertical speed, clamps x inside 0 to 800 -
                // width, then resumes falling.
                this.velocityX = -this.velocityX;
                this.velocityY /= 2.0;
                if (this.x <= 0.0F) {
                    this.x = 0.0F;
                } else if (this.x >= 800 - this.width) {
                    this.x = 800 - this.width;
                }

                this.setState((byte) 2);
                break;
            case 7:
                this.x = (float) (this.x + this.velocityX);
                // Fast sideways motion, or any side 1 ball, is snapped to the rim center so it
                // drops straight down; this needs hoop to be non-null.
                if (Math.abs(this.velocityX) >= 5.0) {
                    this.x = this.hoop.rimX + (this.hoop.rimWidth - this.width) / 2;
                }

                if (this.side == 1) {
                    this.x = this.hoop.rimX + (this.hoop.rimWidth - this.width) / 2;
                }

                if (this.x < 0.0F) {
                    this.x = -2.0F;
                } else if (this.x > 800 - this.width) {
                    this.x = rightLimit;
                }

                this.y = (float) (this.y + this.velocityY);
                this.velocityY += gravity;
        }

    }
}
