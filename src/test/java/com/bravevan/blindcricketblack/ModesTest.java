/*
 * Checks CricketGame's scoring and match-ending rules, some by playing frames through Phone and
 * some by calling update once on a game set up by hand. settle places a resting ball for one
 * update to score, swing places the batter and an incoming ball and taps once, and chase ends a
 * target chase with given lives, overs, runs and target.
 */
package com.bravevan.blindcricketblack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevan.blindcricketblack.geometry.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The match rules of CricketGame. The modes are set through SaveData.matchMode before the
 * game starts, as a menu would.
 */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {
    final List<String> heard = HeardSounds.heard;
    final Point touch = new Point();
    Phone phone;

    @Before
    public void start() throws Exception {
        phone = new Phone();
    }

    @Test
    public void againstTheComputerTheSidesAlternateAndItSwingsAtAiHitX() throws Exception {
        SaveData.matchMode = 1;
        CricketGame game = phone.play();
        game.ballsLeft = 1;
        game.opponentBallsLeft = 1;
        phone.until(() -> game.battingSide != 0);
        heard.clear();
        phone.until(() -> game.phase == 2);
        assertTrue(heard.contains("shot1.ogg"));
        // matchResult is 1 for more runs, 0 for fewer and 2 for a tie.
        assertEquals(game.runs > game.opponentRuns ? 1 : game.runs < game.opponentRuns ? 0 : 2, game.matchResult);
    }

    @Test
    public void theTargetChaseRollsATargetAndAWinRaisesLivesAndOvers() throws Exception {
        SaveData.matchMode = 3;
        SaveData.lives = 60;
        CricketGame game = phone.play();
        assertTrue(game.targetRuns >= 45 && game.targetRuns < 80);
        game.runs = game.targetRuns;
        phone.until(() -> game.phase == 2);
        assertEquals(1, game.matchResult);
        // A win sets lives to the larger of the old lives and the target, plus 3 and the balls
        // left; e.g. target 70 with 2 balls left gives 75.
        assertEquals(Math.max(60, game.targetRuns) + 3 + game.ballsLeft, SaveData.lives);
        assertEquals(2, SaveData.overs);
        assertEquals("0", new BufferedReader(new InputStreamReader(phone.activity.getFileIO().readFile("savegame"))).readLine());
        SaveData.overs = 7;
        phone.frame();
        assertEquals(30, game.leftTracer.count);
        assertEquals(30, game.rightTracer.count);
    }

    @Test
    public void aTwoPlayerMatchWaitsForTheServiceAndAPeerMessageEndsIt() throws Exception {
        SaveData.matchMode = 2;
        CricketGame game = phone.play();
        assertEquals(3, game.ballsLeft);
        phone.run(2);
        assertEquals(0, game.bowler.runState);
        CricketGame.queuedShot = 0;
        phone.frame();
        phone.tap();
        phone.run(1);
        assertEquals(0, game.battingSide);
        assertEquals(2, game.bowler.runState);
        heard.clear();
        // A peer message code of 1 ends the match at once as a loss, with only the closing
        // whistle.
        SaveData.messageCode = 1;
        phone.frame();
        assertEquals(2, game.phase);
        assertEquals(0, game.matchResult);
        assertEquals(List.of("whistleover.ogg"), heard);
    }

    @Test
    public void theFrozenBallWaitsAtTheBatUntilTheFirstTap() throws Exception {
        SaveData.assistEnabled = true;
        CricketGame game = phone.play();
        phone.until(() -> game.cursorIdx != 0);
        phone.run(2);
        // The assisted ball is held half a unit past the batter while the hint shows.
        assertEquals(game.batter.position.x + 0.5f, game.ball.position.x, 0);
        assertEquals("tap to hit", game.hud.text);
        heard.clear();
        phone.tap();
        phone.frame();
        assertEquals("shot1.ogg", heard.get(0));
        // One hit uses up the assist: the flag turns off and the hint's time drops to 0.
        assertFalse(SaveData.assistEnabled);
        assertEquals(0, game.hud.timeLeft, 0);
    }

    @Test
    public void runsComeFromHowFarTheBallWentAndLongHitsAddBalls() throws Exception {
        CricketGame game = phone.toGame();
        // Boundaries are probed on both sides: 9 scores nothing and 10 one run; 60 and beyond
        // score 4, and 70 and 80 also add one and two balls.
        float[] distances = {9, 10, 30, 45, 60, 65, 70, 80};
        int[] runs = {0, 1, 2, 3, 4, 4, 4, 4};
        int[] extraBalls = {0, 0, 0, 0, 0, 0, 1, 2};
        for (int i = 0; i < distances.length; i++) {
            int runsBefore = game.runs, ballsBefore = game.ballsLeft;
            settle(game, distances[i]);
            assertEquals(runs[i], game.runs - runsBefore);
            assertEquals(extraBalls[i], game.ballsLeft - ballsBefore);
        }
        game.lofted = 1;
        settle(game, 60);
        assertEquals(1, game.sixes);
    }

    @Test
    public void theTapsDistanceFromTheBatSetsTheShot() throws Exception {
        CricketGame game = phone.toGame();
        // Gaps are measured from 2.5, half a unit past the batter at x 2: +0.1 lofts at 28, -0.2
        // drives flat at 26, 1 sends the ball back, 2.6 and -2 give weaker shots with -2 stepping
        // back to x 1, and 3.5 misses.
        swing(game, 0.1f);
        assertEquals(28, game.ball.velocity.x, 0.001f);
        assertEquals(1, game.lofted);
        swing(game, -0.2f);
        assertEquals(26, game.ball.velocity.x, 0.001f);
        assertEquals(0, game.lofted);
        swing(game, 1);
        assertTrue(game.hitPower >= 18 && game.hitPower <= 19.75f && game.ball.velocity.x < 0);
        swing(game, 2.6f);
        assertTrue(game.hitPower >= 13.5f && game.hitPower <= 14.5f && game.steppedBack == 0);
        swing(game, -2);
        assertTrue(game.hitPower >= 15 && game.hitPower <= 16 && game.steppedBack == 1);
        assertEquals(1, game.batter.position.x, 0);
        heard.clear();
        swing(game, 3.5f);
        assertEquals(1, game.missed);
        assertEquals(List.of("miss.ogg"), heard);
    }

    @Test
    public void eachModeEndsItsMatchOnItsOwnRule() throws Exception {
        CricketGame game = phone.toGame();
        // mode, balls left, opponent's balls left, runs, opponent's runs; then phase, matchResult
        int[][] cases = {{0, 1, 0, 0, 0, 0, -1}, {0, 0, 0, 0, 0, 2, -1}, {1, 0, 0, 5, 5, 2, 2},
                {1, 0, 3, 5, 9, 2, 0}, {1, 3, 0, 9, 5, 2, 1}, {1, 0, 3, 9, 5, 0, -1}};
        // Mode 0 ends only when balls run out, with no result; in mode 1, with side 0 batting and
        // out of balls, 5 v 9 ends as a loss despite the opponent's 3 balls, while 9 v 5 plays on.
        for (int[] c : cases) {
            SaveData.matchMode = c[0];
            game.phase = 0;
            game.matchResult = -1;
            game.battingSide = 0;
            game.ballsLeft = c[1];
            game.opponentBallsLeft = c[2];
            game.runs = c[3];
            game.opponentRuns = c[4];
            settle(game, -1);
            assertEquals(c[5], game.phase);
            assertEquals(c[6], game.matchResult);
        }
    }

    @Test
    public void aLostChaseCutsLivesToAFloorAndAWinMovesOversAndBonus() throws Exception {
        CricketGame game = phone.toGame();
        SaveData.matchMode = 3;
        // Lost chases: with 1 over, lives fall from 50 to 35; with 5 overs they land between 42
        // and 54.
        chase(game, 50, 1, 0, 40, 0);
        assertEquals(35, SaveData.lives);
        chase(game, 50, 5, 0, 40, 0);
        assertTrue(SaveData.lives >= 42 && SaveData.lives <= 54);
        SaveData.savedScore = 1;
        // With savedScore 1, reaching 45 of a 45 target from lives 40, 3 overs and 2 balls left
        // gives 1 over and 49 lives.
        chase(game, 40, 3, 45, 45, 2);
        assertEquals(1, SaveData.overs);
        assertEquals(45 + 2 + 2, SaveData.lives);
        SaveData.bonus = 2;
        // From 5 overs and bonus 2, reaching 50 of a 50 target from lives 40 with no balls left
        // gives overs 7, bonus 3, wickets 1 and lives 52.
        chase(game, 40, 5, 50, 50, 0);
        assertEquals(7, SaveData.overs);
        assertEquals(3, SaveData.bonus);
        assertEquals(1, SaveData.wickets);
        assertEquals(50 + 2, SaveData.lives);
    }

    /**
     * The ball comes to rest at x, and the next update scores it.
     */
    private void settle(CricketGame game, float x) {
        game.gameState = 0;
        game.introFading = 0;
        game.waitingRun = 0;
        game.bowler.runState = 0;
        game.ball.flying = 0;
        game.ball.position.set(x, 1.29f);
        game.update(0, 0, 0, touch, touch);
    }

    /**
     * A tap with the ball that far past the bat.
     */
    private void swing(CricketGame game, float gap) {
        game.gameState = 0;
        game.shotLocked = 0;
        game.hitPower = 0;
        game.lofted = 0;
        game.batter.moveTo(2, 2.63f);
        // The ball comes at the bat with x velocity -8, and update then reads its gap from the bat
        // to pick the shot.
        game.ball.kick(-8, 0, 0, 1);
        game.ball.position.set(2.5f + gap, 2);
        game.update(0, 0, 1, touch, touch);
    }

    private void chase(CricketGame game, int lives, int overs, int runs, int target, int ballsLeft) {
        SaveData.lives = lives;
        SaveData.overs = overs;
        game.phase = 0;
        game.runs = runs;
        game.targetRuns = target;
        game.ballsLeft = ballsLeft;
        settle(game, -1);
        assertEquals(2, game.phase);
    }
}
