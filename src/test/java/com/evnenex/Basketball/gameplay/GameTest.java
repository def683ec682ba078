/*
 * Drives a whole basketball round through BasketballActivity under Robolectric, moving the main
 * looper's clock in 16 ms frames and tapping the stage through GameRun.tap. The tests read, and
 * sometimes write, the static fields of GameLogic and GameScene, so each one starts from the state
 * that a freshly set-up activity leaves there. Shots are made by placing the player and tapping.
 * drop instead places a ball just above a hoop and calls GameLogic.update once, so that one step
 * of the ball's rules can be checked on its own.
 */
package com.evnenex.Basketball.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnenex.Basketball.BasketballActivity;
import com.evnenex.Basketball.GameRun;
import com.hlgames.lib.audio.Music;
import com.hlgames.lib.scene.Images;
import com.hlgames.lib.scene.Node;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    ActivityController<BasketballActivity> controller;
    GameLogic logic;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, after which
        // GameScene.instance holds the scene whose gameLogic the tests use.
        controller = Robolectric.buildActivity(BasketballActivity.class).setup();
        logic = GameScene.instance.gameLogic;
    }

    static void frames(int count) {
        // One frame is 16 ms of looper time, so frames(61) lets 976 ms pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
    }

    /**
     * The player runs to x for a frame, then the stage is tapped.
     */
    void shootFrom(float x) {
        GameLogic.player.x = x;
        // The frame lets the new x take effect before the tap starts the shot.
        frames(1);
        GameRun.tap(controller.get(), 400.0F, 300.0F);
    }

    static String text(String name) {
        return GameScene.instance.findChild(name).renderer.text;
    }

    @Test
    public void aRoundPlaysFromTheStartActivity() {
        assertEquals(0, GameScene.state);
        for (Node slot : GameScene.ballSlots) {
            assertTrue(slot.visible);
        }
        assertEquals("0", text("currentscore"));
        // About a second of frames moves the scene from state 0 to 1, starts the music and removes
        // the "start" node.
        frames(61);
        assertEquals(1, GameScene.state);
        assertTrue(Music.playing);
        assertNull(GameScene.instance.findChild("start"));

        long coins = GameLogic.coins;
        // From x 180 the shot scores: 45 frames later the score is 2 and the combo 1, the first
        // hoop stays in state 1 for under 60 frames, and one coin is added.
        shootFrom(180.0F);
        assertEquals(3, GameLogic.player.state);
        assertEquals("1", text("shootcount"));
        frames(1);
        assertTrue(GameScene.instance.findChild("shoot").visible);
        frames(44);
        assertTrue(GameScene.instance.findChild("run").visible);
        assertEquals("2", text("currentscore"));
        assertEquals(1, GameLogic.combo);
        Basket hoop = logic.hoops.firstElement();
        assertEquals(1, hoop.state);
        frames(60);
        assertEquals(0, hoop.state);
        assertEquals(coins + 1, GameLogic.coins);

        // From x 400 the shot misses, which takes a ball, ends the combo, and changes and hides
        // the first ball slot.
        shootFrom(400.0F);
        frames(260);
        assertEquals(4, GameLogic.ballsRemaining);
        assertEquals(0, GameLogic.combo);
        assertSame(Images.get("ui1", 21), GameScene.ballSlots[0].renderer.animation);
        assertFalse(GameScene.ballSlots[0].visible);

        // With one ball left, a miss ends the round: state 2 with a result text, then 61 frames
        // later back to state 0 with five balls.
        GameLogic.ballsRemaining = 1;
        shootFrom(400.0F);
        frames(140);
        assertEquals(2, GameScene.state);
        assertFalse(Music.playing);
        assertTrue(GameScene.instance.findChild("result").renderer.text.startsWith("Score 2"));
        frames(61);
        assertNull(GameScene.instance.findChild("result"));
        assertEquals(0, GameScene.state);
        assertEquals(5, GameLogic.ballsRemaining);

        // While paused, the player does not move across 100 frames.
        controller.pause();
        assertTrue(GameScene.instance.paused);
        float x = GameLogic.player.x;
        frames(100);
        assertEquals(x, GameLogic.player.x, 0.0F);
    }

    /**
     * The ball falls 3 px at x from just above the rim.
     */
    void drop(Ball ball, float x, Basket hoop) {
        // The ball is put 1 px above the rim, falling 3 per update, so one update carries it down
        // to the rim's height.
        ball.setState((byte) 2);
        ball.x = x;
        ball.y = hoop.rimY - ball.height - 1.0F;
        ball.velocityY = 3.0;
        logic.update();
    }

    @Test
    public void aGoalARimTouchAndAMissAreToldApart() {
        frames(61);
        Ball ball = logic.balls.firstElement();
        Basket hoop = logic.hoops.firstElement();
        // 10 px inside the rim counts as a goal (state 7, combo 1), and 31 frames later the ball
        // reaches state -1 without costing a ball.
        drop(ball, hoop.rimX + 10.0F, hoop);
        assertEquals(7, ball.state);
        assertEquals(1, GameLogic.combo);
        frames(31);
        assertEquals(-1, ball.state);
        assertEquals(5, GameLogic.ballsRemaining);

        // 20 px outside the rim, the ball bounces off to the left in state 3.
        drop(ball, hoop.rimX - 20.0F, hoop);
        assertEquals(3, ball.state);
        assertTrue(ball.velocityX < 0.0);
        // Setting -1 here leaves both balls and combo as they were.
        ball.setState((byte) -1);
        assertEquals(5, GameLogic.ballsRemaining);
        assertEquals(1, GameLogic.combo);

        // Setting -1 again takes a ball, resets the combo and keeps 1 as maxCombo.
        ball.setState((byte) -1);
        assertEquals(4, GameLogic.ballsRemaining);
        assertEquals(0, GameLogic.combo);
        assertEquals(1, GameLogic.maxCombo);
    }

    @Test
    public void missesTakeTheSlotsInTurnKeepTheBestComboAndStopAtNoBalls() {
        Ball ball = logic.balls.firstElement();
        // Each miss takes the next slot from the left, and maxCombo keeps 3 even after a later
        // combo of 1.
        GameLogic.combo = 3;
        ball.setState((byte) -1);
        GameLogic.combo = 1;
        ball.setState((byte) -1);
        assertEquals(3, GameLogic.maxCombo);
        assertSame(Images.get("ui1", 21), GameScene.ballSlots[0].renderer.animation);
        assertSame(Images.get("ui1", 21), GameScene.ballSlots[1].renderer.animation);
        assertSame(Images.get("ui1", 20), GameScene.ballSlots[2].renderer.animation);

        // With no balls left, a miss neither goes below zero nor changes the last slot.
        GameLogic.ballsRemaining = 0;
        ball.setState((byte) -1);
        assertEquals(0, GameLogic.ballsRemaining);
        assertSame(Images.get("ui1", 20), GameScene.ballSlots[4].renderer.animation);
    }
}
