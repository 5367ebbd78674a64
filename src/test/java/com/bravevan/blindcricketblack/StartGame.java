/*
 * Plays the game through Phone for a span of game time and prints a timeline instead of asserting.
 * Each loop fires at most one due tap and one due second finger, advances a frame, then prints a
 * new screen and every sound added to HeardSounds.heard since. At the end it prints runs and balls
 * left if a GameRoot game exists, and the best score.
 */
package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as a phone would (see README): -Dtaps and -Dholds are the seconds at which to
 * tap and to bring a second finger down, -Dseconds how long to run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void play() throws Exception {
        // Only the head of each list is checked, so times must be given in ascending order.
        List<Float> taps = seconds("taps"), holds = seconds("holds");
        float end = Float.parseFloat(System.getProperty("seconds", "60"));
        Phone phone = new Phone();
        Screen shown = null;
        // How many heard entries have been printed so far.
        int heard = 0;
        while (phone.time < end) {
            if (!taps.isEmpty() && taps.get(0) <= phone.time) {
                taps.remove(0);
                System.out.printf("%7.2f s  tap%n", phone.time);
                phone.tap();
            }
            if (!holds.isEmpty() && holds.get(0) <= phone.time) {
                holds.remove(0);
                System.out.printf("%7.2f s  second finger%n", phone.time);
                phone.secondFinger();
            }
            phone.frame();
            if (phone.screen() != shown) {
                shown = phone.screen();
                System.out.printf("%7.2f s  screen %s%n", phone.time, shown.getClass().getSimpleName());
            }
            for (; heard < HeardSounds.heard.size(); heard++) {
                System.out.printf("%7.2f s  sound %s%n", phone.time, HeardSounds.heard.get(heard));
            }
        }
        if (GameRoot.game != null) {
            System.out.printf("runs %d, balls left %d%n", GameRoot.game.cricketGame.runs, GameRoot.game.cricketGame.ballsLeft);
        }
        System.out.printf("best score %d%n", SaveData.bestScore);
    }

    private static List<Float> seconds(String property) {
        List<Float> seconds = new ArrayList<>();
        // An unset property splits to one empty string, which isBlank skips; -Dtaps=1.5,8 gives
        // 1.5 and 8.
        for (String value : System.getProperty(property, "").split(",")) {
            if (!value.isBlank()) seconds.add(Float.parseFloat(value.trim()));
        }
        return seconds;
    }
}
