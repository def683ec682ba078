/*
 * Hosts one play session on a screen driven by a static state: 0 waits for the start button, 1
 * plays, and 2 is stopped. enter resets the HUD and ball slots, builds a new GameLogic and enters
 * state 0, which adds a start button whose listener switches to state 1. Each draw in state 1
 * advances and renders the game logic and updates the power-up indicators, while state 2 only
 * renders. update ticks the player, opponent, hoops and effect nodes, and touchDown forwards taps
 * to the game while playing. setState reaches the scene through the static instance, so a scene
 * must be constructed first.
 */
package com.evnenex.Basketball.gameplay;

import android.os.SystemClock;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.hlgames.lib.Assets;
import com.hlgames.lib.TorvetecActivity;
import com.hlgames.lib.audio.Music;
import com.hlgames.lib.scene.Images;
import com.hlgames.lib.scene.Node;
import com.hlgames.lib.screen.BaseScreen;

public final class GameScene extends BaseScreen {
    /**
     * 0 means waiting on the start button, 1 playing and 2 stopped; the field is static, so
     * setState works through the instance field.
     */
    public static byte state = -1;
    public static byte previousState = -1;
    public GameLogic gameLogic = null;
    public static Node currentScoreLabel = null;
    public static Node shootCountLabel = null;
    Node doubleBallButton;
    Node bigBallButton;
    Node slowButton;
    public static int ballsLeft = 0;
    /**
     * Set by the constructor; setState and this package's listeners reach the scene only through
     * it.
     */
    protected static GameScene instance = null;
    /**
     * Five ball-count icons, refilled from the children ball0 to ball4 on each enter.
     */
    static Node[] ballSlots = new Node[5];

    public GameScene(Node parent) {
        super(parent);
        instance = this;
    }

    /**
     * Order matters: state 2 adds stopTime - startTime, so it must follow a state 1 that set
     * startTime.
     */
    public static void setState(byte gameState) {
        previousState = state;
        state = gameState;
        switch (state) {
            case 0:
                // Adds a new button named start whose listener moves the scene to state 1.
                Node startButton = new Node(null);
                startButton.ensureRegion(Images.get("go", 0));
                startButton.setPosition(400.0F, 240.0F);
                startButton.name = "start";
                instance.addChild(startButton);
                startButton.addListener(2, new StartGameAction(startButton));
                break;
            case 1:
                GameLogic.startTime = SystemClock.elapsedRealtime();
                Music.resume();
                break;
            case 2:
                GameLogic.stopTime = SystemClock.elapsedRealtime();
                // Play time accumulates across stops in milliseconds of elapsedRealtime. Example:
                // starting at 1000 and stopping at 4000 adds 3000.
                GameLogic.playTime = GameLogic.playTime + (GameLogic.stopTime - GameLogic.startTime);
                Music.pause();
        }

    }

    @Override
    public final Node hitTest(float stageX, float stageY) {
        Node hit;
        if ((hit = super.hitTest(stageX, stageY)) != null) {
            return hit;
        } else {
            return this;
        }
    }

    @Override
    public final void enter() {
        super.enter();
        Assets.load(new String[0]);
        TorvetecActivity.sendCommand((byte) 9);
        // The power-up indicators start hidden, and draw shows them while their GameLogic flags
        // are set.
        this.findChild("double_basketball").setVisible(false);
        this.findChild("bigbasketry").setVisible(false);
        this.findChild("slowspeed").setVisible(false);
        this.findChild("double_score").setVisible(false);
        this.findChild("run").renderer.perform((byte) 3, new Object[]{Byte.valueOf((byte) 4), Integer.valueOf(0)});
        this.findChild("run").setVisible(false);
        this.findChild("shoot").renderer.perform((byte) 3, new Object[]{Byte.valueOf((byte) 4), Integer.valueOf(1)});
        this.findChild("shoot").setVisible(false);
        this.findChild("btn_double_basketball").renderer.perform((byte) 3, new Object[]{Byte.valueOf((byte) 4), Integer.valueOf(0)});
        this.findChild("btn_bigbasketry").renderer.perform((byte) 3, new Object[]{Byte.valueOf((byte) 4), Integer.valueOf(2)});
        this.findChild("btn_slowspeed").renderer.perform((byte) 3, new Object[]{Byte.valueOf((byte) 4), Integer.valueOf(3)});

        this.doubleBallButton = findChild("btn_double_basketball");
        this.bigBallButton = findChild("btn_bigbasketry");
        this.slowButton = findChild("btn_slowspeed");

        // The item button labels show the ItemStore counts at indices 0, 2 and 3.
        this.doubleBallButton.findChild("label_double_basketball").renderer.perform((byte) 1, new Object[]{String.valueOf(ItemStore.itemCounts[0])});
        this.bigBallButton.findChild("label_bigbasketry").renderer.perform((byte) 1, new Object[]{String.valueOf(ItemStore.itemCounts[2])});
        this.slowButton.findChild("label_slowspeed").renderer.perform((byte) 1, new Object[]{String.valueOf(ItemStore.itemCounts[3])});

        (currentScoreLabel = this.findChild("currentscore")).renderer.perform((byte) 1, new Object[]{String.valueOf(0)});
        shootCountLabel = this.findChild("shootcount");

        // Each slot is reset to image 20 of ui1, which Ball swaps to image 21 when a miss spends a
        // ball in mode 1.
        for (byte index = 0; index < ballSlots.length; ++index) {
            ballSlots[index] = this.findChild("ball" + index);
            ballSlots[index].ensureRegion(Images.get("ui1", 20));
            ballSlots[index].setVisible(true);
        }

        // A new GameLogic is built on each enter, and music stays paused until state 1 resumes it.
        this.gameLogic = new GameLogic();
        this.gameLogic.start();
        Music.pause();
        shootCountLabel.renderer.perform((byte) 1, new Object[]{String.valueOf(0)});
        if (GameLogic.player != null) {
            this.addChild(GameLogic.player);
        }

        // Removing any leftover start and coin children before setState(0) keeps a re-entered
        // scene from holding two start buttons.
        if (this.findChild("start") != null) {
            this.removeChild(this.findChild("start"));
        }

        if (this.findChild("coin") != null) {
            this.removeChild(this.findChild("coin"));
        }

        setState((byte) 0);
    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
        // Game logic advances only in state 1, while state 2 still draws without updating.
        switch (state) {
            case 1:
                this.gameLogic.update();
                this.gameLogic.draw(batch);
                if (GameLogic.player != null) {
                    // Player state 3 shows the shoot hint, states 1 and 2 show the run hint, and
                    // any other state hides both.
                    if (GameLogic.player.state == 3) {
                        this.findChild("run").setVisible(false);
                        this.findChild("shoot").setVisible(true);
                    } else if (GameLogic.player.state == 1 || GameLogic.player.state == 2) {
                        this.findChild("run").setVisible(true);
                        this.findChild("shoot").setVisible(false);
                    } else {
                        this.findChild("run").setVisible(false);
                        this.findChild("shoot").setVisible(false);
                    }
                }

                // Each indicator stays visible while any of its flags holds.
                if (GameLogic.doubleBallItem || GameLogic.doubleBallBonus) {
                    this.findChild("double_basketball").setVisible(true);
                } else {
                    this.findChild("double_basketball").setVisible(false);
                }

                if (!GameLogic.bigBasketItem && !GameLogic.bigBasketBonus && !GameLogic.bigBasketReward) {
                    this.findChild("bigbasketry").setVisible(false);
                } else {
                    this.findChild("bigbasketry").setVisible(true);
                }

                if (!GameLogic.slowSpeedItem && !GameLogic.slowSpeedBonus && !GameLogic.slowSpeedReward) {
                    this.findChild("slowspeed").setVisible(false);
                } else {
                    this.findChild("slowspeed").setVisible(true);
                }

                if (GameLogic.doubleScore) {
                    this.findChild("double_score").setVisible(true);
                } else {
                    this.findChild("double_score").setVisible(false);
                }
                break;
            case 2:
                this.gameLogic.draw(batch);
        }

        // The item buttons are drawn at their own coordinates after the scene and the game.
        this.doubleBallButton.draw(batch, this.doubleBallButton.x, this.doubleBallButton.y);
        this.bigBallButton.draw(batch, this.bigBallButton.x, this.bigBallButton.y);
        this.slowButton.draw(batch, this.slowButton.x, this.slowButton.y);
    }

    @Override
    public final void update() {
        // Every hoop in the three hoop lists is updated part by part with null parts skipped,
        // followed by the highlight, banner, balls, effects and extra balls.
        super.update();
        if (GameLogic.player != null) {
            GameLogic.player.update();
        }

        if (GameLogic.opponent != null) {
            GameLogic.opponent.update();
        }

        Basket hoop;
        int i;
        for (i = 0; i < this.gameLogic.hoops.size(); ++i) {
            hoop = this.gameLogic.hoops.elementAt(i);
            if (hoop.board != null) {
                hoop.board.update();
            }

            if (hoop.rim != null) {
                hoop.rim.update();
            }

            if (hoop.net != null) {
                hoop.net.update();
            }

            if (hoop.rimFront != null) {
                hoop.rimFront.update();
            }

            if (hoop.effect != null) {
                hoop.effect.update();
            }
        }
        for (i = 0; i < this.gameLogic.bonusHoops.size(); ++i) {
            hoop = this.gameLogic.bonusHoops.elementAt(i);
            if (hoop.board != null) {
                hoop.board.update();
            }

            if (hoop.rim != null) {
                hoop.rim.update();
            }

            if (hoop.net != null) {
                hoop.net.update();
            }

            if (hoop.rimFront != null) {
                hoop.rimFront.update();
            }

            if (hoop.effect != null) {
                hoop.effect.update();
            }
        }

        if (this.gameLogic.highlight != null) {
            this.gameLogic.highlight.update();
        }

        if (this.gameLogic.banner != null) {
            this.gameLogic.banner.update();
        }

        for (i = 0; i < this.gameLogic.balls.size(); ++i) {
            this.gameLogic.balls.elementAt(i).update();
        }

        for (i = 0; i < this.gameLogic.effects.size(); ++i) {
            this.gameLogic.effects.elementAt(i).update();
        }

        for (i = 0; i < this.gameLogic.extraBalls.size(); ++i) {
            this.gameLogic.extraBalls.elementAt(i).update();
        }

        for (i = 0; i < this.gameLogic.spawnedHoops.size(); ++i) {
            hoop = this.gameLogic.spawnedHoops.elementAt(i);
            if (hoop.board != null) {
                hoop.board.update();
            }

            if (hoop.rim != null) {
                hoop.rim.update();
            }

            if (hoop.net != null) {
                hoop.net.update();
            }

            if (hoop.rimFront != null) {
                hoop.rimFront.update();
            }

            if (hoop.effect != null) {
                hoop.effect.update();
            }
        }
    }

    @Override
    public final boolean touchDown(float stageX, float stageY) {
        // Taps reach the game only while playing and while the player is not in state 3, and the
        // base handler runs in every case.
        if (state == 1 && GameLogic.player.state != 3) {
            this.gameLogic.touch(stageX, stageY);
        }

        return super.touchDown(stageX, stageY);
    }

    @Override
    public final void pause() {
        super.pause();
        // Sends the same command that enter sends.
        TorvetecActivity.sendCommand((byte) 9);
    }
}
