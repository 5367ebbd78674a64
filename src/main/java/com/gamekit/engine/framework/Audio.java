/*
 * One SoundPool, playing at most 20 streams at once, holds every sound newSound loads, and release
 * frees the pool along with all of them. A missing or unreadable asset becomes a RuntimeException
 * naming the file.
 */
package com.gamekit.engine.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads the app's sound assets into one SoundPool.
 */
public class Audio {
    final AssetManager assets;
    final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

    public Audio(Activity activity) {
        // Lets the volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
    }

    public Sound newSound(String fileName, int priority) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new Sound(soundPool, soundPool.load(descriptor, priority));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }

    public void release() {
        soundPool.release();
    }
}
