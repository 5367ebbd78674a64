/*
 * Shadows SoundPool so that each loaded sound maps back to its asset name and every play is
 * logged. _load returns the 1-based index, in the asset root's listing, of the .ogg whose
 * descriptor starts at the given offset, or 0 when none does; _play turns that id back into a name
 * in heard. volume keeps the left volume of the latest play or setVolume, rate the latest setRate,
 * and released whether native_release ran.
 */
package com.bravevan.blindcricketblack;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's SoundPool (robolectric.properties names it): each sound asset loads under an id of
 * its own, and the sounds that play are kept by asset name, with the last stream volume and rate,
 * and whether the pool was released.
 */
@Implements(SoundPool.class)
public class HeardSounds extends ShadowSoundPool {
    /**
     * Synchronized so that adds from a thread other than the test's don't clash with the test's
     * reads and clears.
     */
    static final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    static String[] assets;
    static float volume, rate;
    static boolean released;

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) throws IOException {
        AssetManager manager = RuntimeEnvironment.getApplication().getAssets();
        assets = manager.list("");
        for (int id = 1; id <= assets.length; id++) {
            if (assets[id - 1].endsWith(".ogg")) {
                try (AssetFileDescriptor descriptor = manager.openFd(assets[id - 1])) {
                    if (descriptor.getStartOffset() == offset) return id;
                }
            }
        }
        return 0;
    }

    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
        // Id 0, from a load that matched no asset, is logged as ?.
        heard.add(soundId == 0 ? "?" : assets[soundId - 1]);
        volume = left;
        return super._play(soundId, left, right, priority, loop, rate, player);
    }

    @Implementation
    protected void native_release() {
        released = true;
    }

    @Implementation
    protected void _setVolume(int streamId, float left, float right) {
        volume = left;
    }

    @Implementation
    public void setRate(int streamId, float rate) {
        HeardSounds.rate = rate;
    }
}
