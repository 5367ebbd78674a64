package com.bravevan.blindcricketblack;

/**
 * Stand-in for the sign-in service that the achievements would go to. It answers that
 * achievements are on, so SaveData.checkAchievements keeps its tiers in the app's own file.
 */
public class Achievements {
    public static boolean isEnabled() {
        return true;
    }
}
