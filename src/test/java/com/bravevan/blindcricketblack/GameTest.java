/*
 * Plays MainActivity end to end through Phone, which gives it a surface, frames on Robolectric's
 * clock and touches, and checks the sound names HeardSounds records, the screen shown and fields
 * of CricketGame and SaveData. heard is static and shared by every test, so each test clears it
 * before the stretch it checks.
 */
package com.bravevan.blindcricketblack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The game as MainActivity runs it, heard through the host's SoundPool.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The same list object as HeardSounds.heard, so a clear here empties what the shadow records.
     */
    final List<String> heard = HeardSounds.heard;
    Phone phone;

    @Before
    public void start() throws Exception {
        phone = new Phone();
    }

    @Test
    public void titleLoadsThenFadesIntoAWaitingGame() throws Exception {
        assertEquals(448, Assets.lsItemsSheet.width);
        assertTrue(phone.screen() instanceof TitleScene);
        phone.tap();
        phone.frame();
        assertEquals(List.of("loading.ogg"), heard);
        CricketGame game = phone.toGame();
        assertEquals(2048, Assets.myItemsSheet.height);
        // toGame stops on the first frame that GameRoot shows, so time here is how long the title
        // took to hand over.
        assertTrue(phone.time > 7 && phone.time < 9);
        assertEquals(-1, game.gameState);
    }

    @Test
    public void tapToStartRepeatsUntilATapStartsPlay() throws Exception {
        CricketGame game = phone.toGame();
        heard.clear();
        // Nothing is heard in the first 0.45 s, then exactly two prompts in the next 3.1 s.
        phone.run(0.45f);
        assertTrue(heard.isEmpty());
        phone.run(3.1f);
        assertEquals(List.of("tapstart.ogg", "tapstart.ogg"), heard);
        heard.clear();
        phone.tap();
        phone.frame();
        assertEquals(List.of("whistlestart.ogg"), heard);
        assertEquals(0, game.gameState);
        phone.run(4);
        assertFalse(heard.contains("tapstart.ogg"));
    }

    @Test
    public void aBallIsHeardComingAndATapAtTheBatScoresSpokenRuns() throws Exception {
        CricketGame game = phone.play();
        heard.clear();
        phone.until(() -> game.ball.flying == 1);
        assertTrue(heard.containsAll(List.of("step1.ogg", "step2.ogg", "ohhcrowd.ogg", "move.ogg")));
        phone.run(0.2f);
        // HeardSounds.volume is the left volume of the latest play or setVolume, so a rise as the
        // ball nears the bat shows the approach getting louder.
        float volume = HeardSounds.volume;
        phone.until(() -> game.ball.position.x <= 2.6f);
        assertTrue(HeardSounds.volume > volume);
        phone.tap();
        phone.frame();
        assertTrue(heard.contains("shot1.ogg"));
        phone.until(() -> game.bowler.runState == 2);
        assertTrue(game.runs >= 2);
        phone.run(0.5f);
        // Runs are spoken before the word, e.g. 2 runs as 2.ogg then runs.ogg.
        assertTrue(heard.indexOf(game.runs + ".ogg") < heard.indexOf("runs.ogg"));
        phone.until(() -> game.ball.flying == 1);
        // The next delivery's rate follows the bowl speed: a bowlSpeed of -7 gives (7 - 4.2) * 0.4
        // / 7 + 0.8 = 0.96.
        assertEquals((Math.abs(game.bowlSpeed) - 4.2f) * 0.4f / 7 + 0.8f, HeardSounds.rate, 0.0001f);
    }

    @Test
    public void theInningsEndsWithTheScoreSpokenAndSavedThenATapOpensTheCountdown() throws Exception {
        CricketGame game = phone.play();
        game.runs = 47;
        game.ballsLeft = 1;
        heard.clear();
        phone.until(() -> game.phase == 2);
        assertEquals(0, game.ballsLeft);
        phone.run(3);
        // 47 is read digit by digit; retainAll drops every other sound, so the check covers these
        // five names and their order.
        List<String> readout = List.of("whistleover.ogg", "youmade.ogg", "4.ogg", "7.ogg", "runs.ogg");
        heard.retainAll(readout);
        assertEquals(readout, heard);
        SaveData.loadAll(phone.activity.getFileIO());
        assertEquals(47, SaveData.bestScore);
        phone.tap();
        phone.frame();
        assertTrue(phone.screen() instanceof CountdownScene);
    }

    @Test
    public void aSecondFingerOutsidePlaySpeaksTheBestScore() throws Exception {
        SaveData.bestScore = 38;
        phone.toGame();
        heard.clear();
        // 38 is spoken as hs, 3, 8, runs while the game waits.
        phone.secondFinger();
        phone.run(2.5f);
        assertEquals(List.of("hs.ogg", "3.ogg", "8.ogg", "runs.ogg"), heard);
        phone.tap();
        phone.frame();
        heard.clear();
        phone.secondFinger();
        phone.run(2.5f);
        assertFalse(heard.contains("hs.ogg"));
    }

    @Test
    public void theCountdownStartsAFreshGameAndBackLeavesItForAWaitingGame() throws Exception {
        for (boolean back : new boolean[] {false, true}) {
            // phase 2 is the finished innings, so the tap after this frame opens the countdown.
            phone.toGame().phase = 2;
            phone.frame();
            phone.tap();
            phone.frame();
            assertTrue(phone.screen() instanceof CountdownScene);
            assertEquals("help.ogg", heard.get(heard.size() - 1));
            heard.clear();
            if (back) phone.activity.onBackPressed();
            phone.run(back ? 0.05f : 8.9f);
            // Without back the countdown still shows at 8.9 s; with back the screen is GameRoot
            // within 0.05 s.
            assertEquals(back, phone.screen() instanceof GameRoot);
            phone.run(0.2f);
            // 0.2 s on, a countdown that ran out has started play (gameState 0, whistlestart
            // first), while back leaves a waiting game (-1, back.ogg first).
            assertEquals(back ? -1 : 0, GameRoot.game.cricketGame.gameState);
            assertEquals(back ? "back.ogg" : "whistlestart.ogg", heard.get(0));
        }
        heard.clear();
        phone.run(3);
        assertTrue(heard.isEmpty());
        phone.run(0.5f);
        assertEquals(List.of("tapstart.ogg"), heard);
    }

    @Test
    public void pauseResumeNewSurfaceBackAndDestroy() throws Exception {
        phone.toGame();
        SaveData.level = 77;
        SaveData.mode = 1;
        phone.controller.pause().resume();
        assertEquals(78, SaveData.level);
        assertEquals(2, SaveData.mode);
        phone.textureCalls.clear();
        phone.surface();
        // Phone's GL proxy logs only methods ending in Textures; a new surface makes two
        // glGenTextures calls.
        assertEquals(Collections.nCopies(2, "glGenTextures"), phone.textureCalls);
        phone.frame();
        phone.activity.onBackPressed();
        assertEquals("bye.ogg", heard.get(heard.size() - 1));
        assertTrue(phone.activity.isFinishing());
        phone.textureCalls.clear();
        HeardSounds.released = false;
        // Tearing down deletes the same two textures and releases the SoundPool, which HeardSounds
        // notes in released.
        phone.controller.pause().stop().destroy();
        assertEquals(Collections.nCopies(2, "glDeleteTextures"), phone.textureCalls);
        assertTrue(HeardSounds.released);
    }
}
