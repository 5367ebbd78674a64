package com.bravevan.blindcricketblack;

/**
 * Stand-in for the match service of two-player games, which this program can't reach. Nothing
 * here opens a match, so this device is never the one that opened it.
 */
public class Multiplayer {
    public static boolean isHost() {
        return false;
    }
}
