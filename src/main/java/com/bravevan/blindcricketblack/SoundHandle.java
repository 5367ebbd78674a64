package com.bravevan.blindcricketblack;

import android.media.MediaPlayer;

/**
 * The music player. No music file is named in this program, so it is given none to play.
 */
public class SoundHandle extends MediaPlayer {
}
