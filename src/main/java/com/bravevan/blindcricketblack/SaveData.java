/*
 * Keeps settings, progress and shop state in static fields and moves them through line-per-value
 * text files named settings, shop and savegame, plus an achievements file that is only written.
 * loadAll resets every field, reads the three files in that order, then derives difficulty, level,
 * extraA and mode. It also allocates shopItemOwned and achievementList, which saveShop,
 * saveSettings and checkAchievements use. Each save method writes its fields in the exact order
 * loadAll reads them. The fade methods move fadeAlpha toward fixed limits.
 */
package com.bravevan.blindcricketblack;

import com.engine.framework.base.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class SaveData
{

    private static int shopIndex;
    public static boolean flagD;
    public static boolean flagF;

    public static int countH;
    public static int miscCount;
    public static Boolean pendingAchievement = false;
    public static Boolean musicOn = true;

    /**
     * loadAll replaces this with 3, and lowers it to 0 only when the level read from settings is
     * above 0.
     */
    public static int difficulty = 2;
    /**
     * loadAll resets this to 3 and changes it to 0 once the incremented level exceeds 3.
     */
    public static int mode = 3;

    public static List<String> achievementList;
    public static String lastMessage = "";
    public static int messageCode = 0;
    public static boolean musicEnabled, assistEnabled, tutorialDone;
    public static boolean soundEnabled = true;
    public static boolean windEnabled;
    public static int replayMode;
    public static int level, bestScore, score, combo, bonus, lives, wickets, overs, shopCoins, bestScoreCheck, timeLimit, streak, shopPrice, matchMode;
    public static int  shopX, shopZ, shopBonus, shopRecord, savedCoins, savedLives, savedLevel;
    public static int matchesPlayed, runsScored, ballsBowled, wicketsTaken, coinsSpent, powerUps, unlockCount, unlockLevel, totalOvers;
    public static int bonusFlag = 0;
    /**
     * One entry per shop item, 15 in all; an entry of 1 read from the shop file sets extraC to 1.
     */
    public static int[] shopItemOwned;
    public static int tokens;
    /**
     * Kept between 0 and 1 by dim, brighten and brightenFast; brightenSlow caps it at 0.6.
     */
    public static float fadeAlpha = 0.6f;
    public static float fadeStep = 0.1f;
    public static int achievementTier = 0;
    public static int savedScore, extraA, extraB, extraC, shopLevel;
    public static float volumeLevel = 0;

    public static void loadAll(FileIO fileIO)
    {
        level = 0;
        lives = 0;
        score = 0;
        combo = 0;
        bonus = 0;
        overs = 0;
        wickets = 0;
        tokens = 0;
        matchMode = 0;
        pendingAchievement = false;
        streak = 0;
        bestScore = 0;
        bestScoreCheck = 0;
        timeLimit = 1000;
        shopLevel = 0;
        shopItemOwned = new int[15];
        savedCoins = 0;
        savedLives = 0;
        savedLevel = 0;
        bonusFlag = 0;
        miscCount = 0;
        savedScore = 0;
        for(shopIndex = 0; shopIndex < 15; shopIndex++)
            shopItemOwned[shopIndex] = 0;
        mode = 3;
        tutorialDone = true;
        difficulty = 3;
        powerUps = 0;
        coinsSpent = 0;

        matchesPlayed = 0;
        runsScored = 0;
        ballsBowled = 0;
        messageCode = 0;
        CricketGame.playerWins = 0;
        CricketGame.bowlerWins = 0;

        shopCoins = 0;
        shopPrice = 0;
        extraA = 0;
        extraB = 0;
        extraC = 0;
        volumeLevel = 0;
        shopX = 0;
        shopZ = 0;
        shopBonus = 0;
        shopRecord = 0;
        wicketsTaken = 0;
        unlockCount = 0;
        unlockLevel = 0;
        totalOvers = 0;
        achievementList = new ArrayList<String>();
        achievementTier = 0;
        lastMessage = "";
        BufferedReader in = null;
        // An IOException or an unparsable number ends loading at that point, and fields not yet
        // read keep the defaults above. A short file ends the same way, because Integer.parseInt
        // throws NumberFormatException on the null that readLine returns at end of stream.
        try
        {
            in = new BufferedReader(new InputStreamReader(
                    fileIO.readFile("settings")));
            // Boolean.parseBoolean gives false for null or any text other than "true", so these
            // lines never stop loading.
            soundEnabled = Boolean.parseBoolean(in.readLine());
            musicEnabled = Boolean.parseBoolean(in.readLine());
            assistEnabled = Boolean.parseBoolean(in.readLine());
            level = Integer.parseInt(in.readLine());
            bestScoreCheck = Integer.parseInt(in.readLine());
            bestScore = Integer.parseInt(in.readLine());
            // A best score that fails its checksum or exceeds 500 is dropped along with its check
            // value.
            if(checksum(bestScore) != bestScoreCheck || bestScore > 500)
            {bestScore = 0; bestScoreCheck = 0;}
            timeLimit = Integer.parseInt(in.readLine());
            tutorialDone = Boolean.parseBoolean(in.readLine());
            lives = Integer.parseInt(in.readLine());
            score = Integer.parseInt(in.readLine());
            combo = Integer.parseInt(in.readLine());
            bonus = Integer.parseInt(in.readLine());
            overs = Integer.parseInt(in.readLine());
            wickets = Integer.parseInt(in.readLine());
            mode = Integer.parseInt(in.readLine());
            // Optional trailing values. If a line is missing, Float.parseFloat or Integer.parseInt
            // throws on the null, and this inner catch keeps whatever was read before it.
            try
            {
                extraA = Integer.parseInt(in.readLine());
                extraB = Integer.parseInt(in.readLine());
                extraC = Integer.parseInt(in.readLine());
                volumeLevel = Float.parseFloat(in.readLine());
            }catch(Exception e){}
            // Music and the assist are always cleared after loading, whatever the file holds.
            musicEnabled = assistEnabled = false;
            in.close();
            // A missing or damaged shop file does not stop the savegame from loading
            try
            {
                in = new BufferedReader(new InputStreamReader(
                        fileIO.readFile("shop")));
                shopCoins = Integer.parseInt(in.readLine());
                shopPrice = Integer.parseInt(in.readLine());
                shopX = Integer.parseInt(in.readLine());
                shopZ = Integer.parseInt(in.readLine());
                shopBonus = Integer.parseInt(in.readLine());
                shopRecord = Integer.parseInt(in.readLine());
                for(shopIndex = 0; shopIndex < 15; shopIndex++)
                {
                    shopItemOwned[shopIndex] = Integer.parseInt(in.readLine());
                    if(shopItemOwned[shopIndex] == 1)
                        extraC = 1;
                }
                in.close();
            } catch (Exception e)
            {
                // Closes the shop reader that a bad line left open; with no shop file, this closes
                // the settings reader again, which does nothing.
                in.close();
            }
            in = new BufferedReader(new InputStreamReader(
                    fileIO.readFile("savegame")));
            // Coins, lives, level and score, in the order saveSavegame writes them.
            savedCoins = Integer.parseInt(in.readLine());
            savedLives = Integer.parseInt(in.readLine());
            savedLevel = Integer.parseInt(in.readLine());
            savedScore = Integer.parseInt(in.readLine());
        } catch (IOException e)
        {
        } catch (NumberFormatException e)
        {
        } finally
        {
            if (in != null)
            {try { in.close(); } catch (IOException e) {}}
        }
        // These derived values apply whether or not loading succeeded. With no files, difficulty
        // stays 3, level becomes 1 and mode stays 3.
        if(level > 0)
        difficulty = 0;
        // Level grows by one on every load until 22: a stored 21 becomes 22, and a stored 22 stays
        // 22.
        if(level <= 21) level++;
        if(savedCoins != 0) extraA = 1;
        // Uses the incremented level, so a stored 3 becomes 4 and moves mode 3 to 0.
        if(level > 3 && mode == 3) mode = 0;
    }

    /**
     * Raises the best score and its check value when scoreSave beats it, and writes the shop file.
     * It then rewrites settings in the order loadAll reads them, with no newline after the last
     * value.
     */
    public static void saveSettings(FileIO fileIO, int scoreSave)
    {

        if(scoreSave > bestScore)
        {
            bestScore = scoreSave;
            bestScoreCheck = checksum(bestScore);
        }
        saveShop(fileIO);
        BufferedWriter out = null;
        try
        {
            out = new BufferedWriter(new OutputStreamWriter(
                    fileIO.writeFile("settings")));
            out.write(Boolean.toString(soundEnabled));
            out.write("\n");
            out.write(Boolean.toString(musicEnabled));
            out.write("\n");
            out.write(Boolean.toString(assistEnabled));
            out.write("\n");
            out.write(Integer.toString(level));
            out.write("\n");
            out.write(Integer.toString(bestScoreCheck));
            out.write("\n");
            out.write(Integer.toString(bestScore));
            out.write("\n");
            out.write(Integer.toString(timeLimit));
            out.write("\n");
            out.write(Boolean.toString(tutorialDone));
            out.write("\n");
            out.write(Integer.toString(lives));
            out.write("\n");
            out.write(Integer.toString(score));
            out.write("\n");
            out.write(Integer.toString(combo));
            out.write("\n");
            out.write(Integer.toString(bonus));
            out.write("\n");
            out.write(Integer.toString(overs));
            out.write("\n");
            out.write(Integer.toString(wickets));
            out.write("\n");
            out.write(Integer.toString(mode));
            out.write("\n");
            out.write(Integer.toString(extraA));
            out.write("\n");
            out.write(Integer.toString(extraB));
            out.write("\n");
            out.write(Integer.toString(extraC));
            out.write("\n");
            out.write(Float.toString(volumeLevel));
        } catch (IOException e)
        {
        } finally
        {
            if (out != null)
            {try { out.close(); } catch (IOException e) {}}
        }
    }

    /**
     * Writes six counters, then the 15 item flags, each preceded by a newline, so the file ends
     * without one. shopItemOwned must already exist from loadAll.
     */
    public static void saveShop(FileIO fileIO)
    {

        BufferedWriter out = null;
        try
        {
            out = new BufferedWriter(new OutputStreamWriter(
                    fileIO.writeFile("shop")));
            out.write(Integer.toString(shopCoins));
            out.write("\n");
            out.write(Integer.toString(shopPrice));
            out.write("\n");
            out.write(Integer.toString(shopX));
            out.write("\n");
            out.write(Integer.toString(shopZ));
            out.write("\n");
            out.write(Integer.toString(shopBonus));
            out.write("\n");
            out.write(Integer.toString(shopRecord));
            for(shopIndex = 0; shopIndex < 15; shopIndex++)
            {
                out.write("\n");
                out.write(Integer.toString(shopItemOwned[shopIndex]));
            }

        } catch (IOException e)
        {
        } finally
        {
            if (out != null)
            {try { out.close(); } catch (IOException e) {}}
        }
    }

    /**
     * Stores the three values in the static fields and writes them, followed by the current
     * savedScore as the fourth line.
     */
    public static void saveSavegame(FileIO fileIO, int coinSave, int livesSave, int levelSave)
    {

        savedCoins = coinSave;
        savedLives = livesSave;
        savedLevel = levelSave;
        BufferedWriter out = null;
        try
        {
            out = new BufferedWriter(new OutputStreamWriter(
                    fileIO.writeFile("savegame")));
            out.write(Integer.toString(coinSave));
            out.write("\n");
            out.write(Integer.toString(livesSave));
            out.write("\n");
            out.write(Integer.toString(levelSave));
            out.write("\n");
            out.write(Integer.toString(savedScore));
        } catch (IOException e)
        {
        } finally
        {
            if (out != null)
            {try { out.close(); } catch (IOException e) {}}
        }
    }

    // Check value stored beside the best score to detect edited settings
    public static int checksum(int cSum)
    {
        // The first factor is 20 times the score, and the loop adds character codes, not digit
        // values. For 10: 200 × 1444 × 30 = 8664000, the codes of "8664000" sum to 360, and
        // 8664000 + 360 × 707 = 8918520. Scores such as 500 overflow int and wrap, and a negative
        // result also counts the code of the minus sign; saving and loading compute it the same
        // way.
        int toSum = (cSum * 727 - cSum * 707) * (1434 + cSum) * (20 + cSum);
        String sSum = toSum + "";
        int addSum = 0;
        for(int index = 0; index < sSum.length(); index++)
        {
            addSum = addSum + sSum.charAt(index);
        }
        toSum = toSum + addSum * 707;
        return(toSum);
    }

    /**
     * Checks the best score against thresholds in ascending order, each needing the tier before
     * it, so one call can climb several. A best score of 80 at tier 0 reaches tier 3 and adds
     * three names. The reached tier is then written to the achievements file. Nothing happens when
     * achievements are disabled or tier 7 is reached.
     */
    public static void checkAchievements(FileIO fileIO)
    {
        if(!Achievements.isEnabled()) return;
        if(achievementTier == 7) return;
        BufferedWriter out = null;
        // Cleared on each call, so the list holds only tiers gained in this call.
        achievementList.clear();
        if(bestScore >= 30 && achievementTier == 0)
        {
            achievementTier = 1;
            achievementList.add(MainActivity.currentActivity.getResources().getString(R.string.achievement_newbie));
        }
        if(bestScore >= 50 && achievementTier == 1)
        {
            achievementTier = 2;
            achievementList.add(MainActivity.currentActivity.getResources().getString(R.string.achievement_newbie_plus));
        }
        if(bestScore >= 75 && achievementTier == 2)
        {
            achievementTier = 3;
            achievementList.add(MainActivity.currentActivity.getResources().getString(R.string.achievement_expert));
        }
        if(bestScore >= 100 && achievementTier == 3)
        {
            achievementTier = 4;
            achievementList.add(MainActivity.currentActivity.getResources().getString(R.string.achievement_expert_plus));
        }
        if(bestScore >= 125 && achievementTier == 4)
        {
            achievementTier = 5;
            achievementList.add(MainActivity.currentActivity.getResources().getString(R.string.achievement_champ));
        }
        if(bestScore >= 150&& achievementTier == 5)
        {
            achievementTier = 6;
            achievementList.add(MainActivity.currentActivity.getResources().getString(R.string.achievement_champ_plus));
        }
        if(bestScore >= 200 && achievementTier == 6)
        {
            achievementTier = 7;
            achievementList.add(MainActivity.currentActivity.getResources().getString(R.string.achievement_ultimate_champion));
        }
        try
        {
            out = new BufferedWriter(new OutputStreamWriter(
                    fileIO.writeFile("achievements")));
            out.write(Integer.toString(achievementTier));
            out.write("\n");
        } catch (IOException e)
        {
        } finally
        {
            if (out != null)
            {try { out.close(); } catch (IOException e) {}}
        }
    }

    /**
     * Lowers fadeAlpha by 2 × fadeStep per second, 0.2 by default, so going from 0.6 to 0 takes 3
     * seconds.
     */
    public static void dim(float deltaTime)
    {
        if(fadeAlpha == 0) return;
        fadeAlpha = fadeAlpha - fadeStep * 2 * deltaTime;
        if(fadeAlpha < 0) fadeAlpha = 0;
    }

    public static void brighten(float deltaTime)
    {
        if(fadeAlpha == 1) return;
        fadeAlpha = fadeAlpha + fadeStep * deltaTime;
        if (fadeAlpha > 1) fadeAlpha = 1;
    }

    /**
     * Raises fadeAlpha by 0.02 per second. A value above 0.6 is snapped down to 0.6 on the first
     * call, because adding the step still exceeds the cap.
     */
    public static void brightenSlow(float deltaTime)
    {
        if(fadeAlpha == 0.6f) return;
        fadeAlpha = fadeAlpha + deltaTime * 0.02f;
        if (fadeAlpha > 0.6f) fadeAlpha = 0.6f;

    }
    /**
     * Four times brighten's rate, 0.4 per second by default, capped at 1.
     */
    public static void brightenFast(float deltaTime)
    {
        if(fadeAlpha == 1) return;
        fadeAlpha = fadeAlpha + fadeStep * 4 * deltaTime;
        if (fadeAlpha > 1) fadeAlpha = 1;

    }


}
