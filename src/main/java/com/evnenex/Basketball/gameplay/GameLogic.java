/*
 * Runs a round from static counters, which are shared across rounds, and per-instance lists of
 * baskets, balls and effects. start sets up the counters, two baskets, the player and a held ball.
 * update runs once a frame: it moves the player, steps the tweens and moves each ball between
 * states. touch launches the held ball, goal scores and starts the coin and points tweens, and
 * draw paints baskets, then balls, then effects on top.
 */
package com.evnenex.Basketball.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evnenex.Basketball.GameConfig;
import com.hlgames.lib.scene.Images;
import com.hlgames.lib.scene.Node;

import java.util.Vector;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

/**
 * One round. The player runs along the floor and a tap shoots the ball straight up; a ball that
 * drops through a rim scores, one that touches a rim bounces off it, and one that comes to rest on
 * the floor untouched is a miss. In mode 1 each miss costs one of ballCount balls, and the round
 * ends when none is left.
 */
public final class GameLogic {
    /**
     * Floor height. y grows toward the floor, so a ball with y >= 445 is at or below it.
     */
    static final float FLOOR_Y = 445.0F;
    static final double STOP_SPEED = 8.0;
    /**
     * These are static, so their values outlive any GameLogic. start resets all of them except
     * coins, startTime and stopTime.
     */
    public static int combo = 0;
    public static int maxCombo = 0;
    public static int ballCount = 5;
    public static int ballsRemaining = 0;
    public static int totalGoals = 0;
    public static int score = 0;
    public static int shots = 0;
    public static long coins = 0;
    public static long startTime = 0;
    public static long stopTime = 0;
    public static long playTime = 0;
    public static Player player = null;
    public static Player opponent = null;
    public static double playerTargetY = 60.0;
    public static double opponentTargetY = 60.0;
    public static boolean doubleBallItem = false;
    public static boolean doubleBallBonus = false;
    public static boolean bigBasketItem = false;
    public static boolean bigBasketBonus = false;
    public static boolean bigBasketReward = false;
    public static boolean slowSpeedItem = false;
    public static boolean slowSpeedBonus = false;
    public static boolean slowSpeedReward = false;
    public static boolean doubleScore = false;
    public final Vector<Basket> hoops = new Vector<Basket>();
    public final Vector<Basket> bonusHoops = new Vector<Basket>();
    public final Vector<Basket> spawnedHoops = new Vector<Basket>();
    public final Vector<Ball> balls = new Vector<Ball>();
    public final Vector<Ball> extraBalls = new Vector<Ball>();
    public final Vector<Node> effects = new Vector<Node>();
    public Node highlight = null;
    public Node banner = null;
    /**
     * The coin and score label tweens, one step a frame.
     */
    static final TweenManager tweens = new TweenManager();

    static {
        // Registered once at class load, so Tween.to has an accessor for Node before goal builds
        // any tween.
        Tween.registerAccessor(Node.class, new NodeAccessor());
    }

    /**
     * A new round: counters reset (coins are kept), two baskets, the player and its ball.
     */
    public void start() {
        combo = 0;
        maxCombo = 0;
        totalGoals = 0;
        score = 0;
        shots = 0;
        playTime = 0;
        ballsRemaining = ballCount;
        player = new Player();
        hoops.add(new Basket(160.0F, 210.0F));
        hoops.add(new Basket(520.0F, 105.0F));
        balls.add(new Ball(player.x, 272.0F, (byte) -1, (byte) 0));
    }

    /**
     * One frame of play.
     */
    public void update() {
        player.move();
        // The tweens advance by 1 per frame, so a tween of duration 30 lasts 30 frames.
        tweens.update(1);
        for (Ball ball : balls) {
            // bottom is taken before updateMotion, so the rim test below compares last frame's
            // bottom with this frame's.
            float bottom = ball.y + ball.height;
            if (ball.state == -1) {
                ball.x = player.x;
            }
            ball.updateMotion();
            for (Basket hoop : hoops) {
                // A rim is crossed when the ball's bottom was at or above rimY and is now below
                // it, while the ball overlaps the rim horizontally. Example: with rimY 210, a
                // bottom of 205 before and 215 after counts. A ball already below the rim does
                // not.
                if (ball.state == 2 && bottom <= hoop.rimY && ball.y + ball.height > hoop.rimY
                        && ball.x < hoop.rimX + hoop.rimWidth && ball.x + ball.width > hoop.rimX) {
                    // A ball wholly inside the rim span scores; otherwise it overlaps only an edge
                    // and bounces off. Example: with rimX 160, a ball at x 150 hangs over the left
                    // edge, so velocityX becomes -2 and the state becomes 3.
                    if (ball.x >= hoop.rimX && ball.x + ball.width <= hoop.rimX + hoop.rimWidth) {
                        goal(ball, hoop);
                    } else {
                        // Off the rim's near edge, away from the basket.
                        boolean left = ball.x < hoop.rimX;
                        ball.hitRim = true;
                        ball.velocityX = left ? -2.0 : 2.0;
                        ball.setState(left ? (byte) 3 : (byte) 4);
                    }
                }
            }
            // A state-2 ball at a side of the 800-wide field that is still moving outward goes to
            // state 6. The floor case is tried only when no wall is hit.
            if (ball.state == 2 && (ball.x <= 0.0F && ball.velocityX < 0.0
                    || ball.x >= 800 - ball.width && ball.velocityX > 0.0)) {
                ball.setState((byte) 6);
            } else if (ball.state == 2 && ball.y + ball.velocityY >= FLOOR_Y) {
                // It would pass the floor in the next frame, so it lands on it now; a landing
                // too slow to bounce visibly stops it, and it comes to rest.
                if (ball.velocityY < STOP_SPEED) {
                    ball.velocityY = 0.0;
                }
                ball.setState((byte) 5);
            }
            // Back to the player once at rest, or once a scored ball has dropped to the floor.
            if (ball.state == 0 || ball.state == 7 && ball.y >= FLOOR_Y) {
                ball.setState((byte) -1);
            }
        }
        // The result node shows the score and best combo. It gets a ResultAction listener holding
        // this logic and the node.
        if (GameConfig.mode == 1 && ballsRemaining == 0) {
            GameScene.setState((byte) 2);
            Node result = new Node(null);
            result.name = "result";
            result.ensureRegion(Images.get("result", 0));
            result.setPosition(280.0F, 180.0F);
            result.renderer.perform((byte) 1, new Object[]{"Score " + score + "  best combo " + maxCombo});
            GameScene.instance.addChild(result);
            result.addListener(2, new ResultAction(this, result));
        }
    }

    /**
     * The ball drops through the rim: the score rises, the basket plays its goal, and a coin worth
     * the combo flies to the coin count.
     */
    void goal(Ball ball, Basket hoop) {
        ball.hoop = hoop;
        ball.inHoop = true;
        ball.setState((byte) 7);
        hoop.setState((byte) 1);
        // Points are 2, or 4 while doubleScore is set, and the score label is rewritten at once.
        int points = doubleScore ? 4 : 2;
        score += points;
        GameScene.currentScoreLabel.renderer.perform((byte) 1, new Object[]{String.valueOf(score)});

        Node coin = new Node(null);
        coin.name = "coin";
        coin.ensureRegion(Images.get("coin", 0));
        coin.setPosition(ball.x, hoop.rimY);
        coin.setProperty((byte) 1, String.valueOf(combo));
        effects.add(coin);
        // Both tweens run 30 frames on the shared manager. When the coin's tween ends, its
        // callback gets this logic and the effects list. The label rises 60 units, from rimY - 40
        // to rimY - 100.
        Tween.to(coin, NodeAccessor.POSITION_XY, 30).target(20.0F, 10.0F).ease(Linear.INOUT)
                .setCallback(new CollectCoinAction(this, effects)).start(tweens);

        Node label = new Node(null);
        label.renderer.perform((byte) 1, new Object[]{"+" + points});
        label.setPosition(ball.x, hoop.rimY - 40.0F);
        effects.add(label);
        Tween.to(label, NodeAccessor.POSITION_XY, 30).target(ball.x, hoop.rimY - 100.0F)
                .ease(Linear.INOUT).setCallback(new RemoveTweenAction(this, effects)).start(tweens);
    }

    /**
     * A tap shoots the ball the player holds.
     */
    public void touch(float x, float y) {
        // Only the first ball can be shot, and only while it is held in state -1. A tap at any
        // other time does nothing and counts no shot.
        Ball ball = balls.firstElement();
        if (ball.state == -1) {
            player.shoot();
            ball.setState((byte) 1);
            ++shots;
            GameScene.shootCountLabel.renderer.perform((byte) 1, new Object[]{String.valueOf(shots)});
        }
    }

    public void draw(SpriteBatch batch) {
        for (Basket hoop : hoops) {
            hoop.board.draw(batch, hoop.board.x, hoop.board.y);
        }
        for (Ball ball : balls) {
            ball.draw(batch, ball.x, ball.y);
        }
        for (Node effect : effects) {
            effect.draw(batch, effect.x, effect.y);
        }
    }

    /**
     * After the result: a new round on the same screen.
     */
    public void proceed() {
        GameScene.instance.removeChild(player);
        GameScene.instance.enter();
    }
}
