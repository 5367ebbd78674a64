package com.gamekit.engine.framework;

import android.media.SoundPool;

/**
 * A sound loaded into the SoundPool. It keeps the stream of its last play, which stop, setVolume
 * and setRate act on.
 */
public class Sound {
    final SoundPool soundPool;
    final int soundId;
    int streamId;

    Sound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play(float volume) {
        streamId = soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    public void stop() {
        soundPool.stop(streamId);
    }

    public void setVolume(float volume) {
        soundPool.setVolume(streamId, volume, volume);
    }

    public void setRate(float rate) {
        soundPool.setRate(streamId, rate);
    }
}
