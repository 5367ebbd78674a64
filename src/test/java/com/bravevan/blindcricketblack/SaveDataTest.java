/*
 * Checks SaveData against files written through the app's FileIO: saved values loading back with
 * their adjustments, the best-score checksum, defaults kept on missing or short files, achievement
 * tiers and the fade helpers. setUp runs loadAll on the same FileIO before each test.
 */
package com.bravevan.blindcricketblack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.engine.framework.base.FileIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {
    FileIO io;

    @Before
    public void setUp() {
        io = new FileIO(RuntimeEnvironment.getApplication());
        SaveData.loadAll(io);
    }

    void write(String name, String text) throws IOException {
        try (Writer out = new OutputStreamWriter(io.writeFile(name))) { out.write(text); }
    }

    // The 15 main settings lines with the given check value and best score, cut to count lines.
    String settings(int check, int best, int count) {
        String[] lines = ("false true true 4 " + check + " " + best + " 700 false 5 6 7 8 9 10 2").split(" ");
        return String.join("\n", Arrays.copyOf(lines, count));
    }

    @Test
    public void savedValuesLoadBackWithAdjustments() throws Exception {
        SaveData.musicEnabled = SaveData.assistEnabled = true;
        SaveData.level = 21;
        SaveData.timeLimit = 700;
        SaveData.mode = 2;
        SaveData.volumeLevel = 0.5f;
        SaveData.shopCoins = 9;
        SaveData.shopItemOwned[14] = 1;
        SaveData.savedScore = 33;
        SaveData.saveSettings(io, 120);
        SaveData.saveSavegame(io, 7, 2, 4);
        SaveData.loadAll(io);
        // musicEnabled and assistEnabled come back false and level 21 as 22; the best score comes
        // from saveSettings' argument and the savegame values from saveSavegame's.
        assertFalse(SaveData.musicEnabled || SaveData.assistEnabled);
        assertArrayEquals(new int[] {22, 0, 120, 700, 2, 9, 1, 1, 7, 2, 4, 33, 1}, new int[] {SaveData.level,
                SaveData.difficulty, SaveData.bestScore, SaveData.timeLimit, SaveData.mode, SaveData.shopCoins, SaveData.shopItemOwned[14],
                SaveData.extraC, SaveData.savedCoins, SaveData.savedLives, SaveData.savedLevel, SaveData.savedScore,
                SaveData.extraA});
        assertEquals(0.5f, SaveData.volumeLevel, 0);
        SaveData.mode = 3;
        SaveData.saveSettings(io, 90);
        SaveData.loadAll(io);
        // A second save of level 22 reads back unchanged, mode 3 reads back as 0, and a save with
        // 90 keeps the stored best of 120.
        assertEquals(22, SaveData.level);
        assertEquals(0, SaveData.mode);
        assertEquals(120, SaveData.bestScore);
    }

    @Test
    public void editedOrTooHighBestScoreIsDiscarded() throws Exception {
        write("settings", settings(SaveData.checksum(500), 500, 15));
        SaveData.loadAll(io);
        assertEquals(500, SaveData.bestScore);
        // Both a checksum for 120 beside 121 and a matching checksum for 501 clear the score and
        // its check, while a line after them still loads.
        for (int[] pair : new int[][] {{SaveData.checksum(120), 121}, {SaveData.checksum(501), 501}}) {
            write("settings", settings(pair[0], pair[1], 15));
            SaveData.loadAll(io);
            assertEquals(0, SaveData.bestScore);
            assertEquals(0, SaveData.bestScoreCheck);
            assertEquals(700, SaveData.timeLimit);
        }
    }

    @Test
    public void missingAndShortFilesLeaveDefaults() throws Exception {
        assertArrayEquals(new int[] {1, 0, 3, 1000, 3}, new int[] {SaveData.level, SaveData.bestScore,
                SaveData.mode, SaveData.timeLimit, SaveData.difficulty});
        write("settings", settings(0, 0, 15));
        write("savegame", "7\n2\n4\n33");
        // A missing shop file and one holding only x leave the settings and savegame values the
        // same.
        for (String shop : new String[] {null, "x"}) {
            if (shop != null) write("shop", shop);
            SaveData.loadAll(io);
            assertArrayEquals(new int[] {5, 700, 5, 10, 2, 7, 33}, new int[] {SaveData.level, SaveData.timeLimit,
                    SaveData.lives, SaveData.wickets, SaveData.mode, SaveData.savedCoins, SaveData.savedScore});
        }
        // A nine-line settings file still sets the time limit and lives but leaves score and
        // wickets at 0.
        write("settings", settings(0, 0, 9));
        SaveData.loadAll(io);
        assertArrayEquals(new int[] {700, 5, 0, 0}, new int[] {SaveData.timeLimit, SaveData.lives,
                SaveData.score, SaveData.wickets});
    }

    @Test
    public void achievementTiersClimbToSeven() throws Exception {
        MainActivity.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        SaveData.bestScore = 80;
        SaveData.checkAchievements(io);
        // A best of 80 reaches tier 3, listing three names and writing 3 as the file's first line.
        assertEquals(Arrays.asList("Newbie", "Newbie Plus", "Expert"), SaveData.achievementList);
        assertEquals("3", new BufferedReader(new InputStreamReader(io.readFile("achievements"))).readLine());
        SaveData.bestScore = 200;
        // Going to 200 lists only the four tiers newly reached, and a second call at the same
        // score gives the same list and tier.
        for (int call = 0; call < 2; call++) {
            SaveData.checkAchievements(io);
            assertEquals(7, SaveData.achievementTier);
            assertEquals(Arrays.asList("Expert Plus", "Champ", "Champ Plus", "Ultimate Champion"),
                    SaveData.achievementList);
        }
    }

    void fade(float start, Runnable step, float expected) {
        SaveData.fadeAlpha = start;
        SaveData.fadeStep = 0.1f;
        step.run();
        assertEquals(expected, SaveData.fadeAlpha, 1e-5f);
    }

    @Test
    public void fadesMoveAtTheirRatesUpToTheirCaps() {
        // With step 0.1, dim(1) takes 0.5 to 0.3 and floors at 0; brighten(2) takes 0.5 to 0.7 and
        // caps at 1; brightenSlow(2) takes 0.5 to 0.54 and caps at 0.6; brightenFast(1) takes 0.5
        // to 0.9 and caps at 1.
        fade(0.5f, () -> SaveData.dim(1), 0.3f);
        fade(0.1f, () -> SaveData.dim(1), 0);
        fade(0.5f, () -> SaveData.brighten(2), 0.7f);
        fade(0.95f, () -> SaveData.brighten(1), 1);
        fade(0.5f, () -> SaveData.brightenSlow(2), 0.54f);
        fade(0.59f, () -> SaveData.brightenSlow(1), 0.6f);
        fade(0.5f, () -> SaveData.brightenFast(1), 0.9f);
        fade(0.9f, () -> SaveData.brightenFast(1), 1);
    }
}
