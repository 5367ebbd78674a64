package com.bravevan.blindcricketblack;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gamekit.engine.framework.Screen;
import com.gamekit.engine.framework.impl.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * The host's part of a phone: starts MainActivity, gives it its surface and frames on
 * Robolectric's clock (the GL calls go to a GL10 that does nothing), and touches its view.
 */
class Phone {
    static final float FRAME = 1 / 60f;
    final List<String> textureCalls = new ArrayList<>();
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> {
                if (method.getName().endsWith("Textures")) textureCalls.add(method.getName());
                return null;
            });
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    float time;

    /**
     * Gives the first surface and waits for the sound thread to finish.
     */
    Phone() throws InterruptedException {
        // A new process starts with these; tests before this one share the class loader.
        SaveData.soundEnabled = true;
        SaveData.assistEnabled = false;
        HeardSounds.heard.clear();
        surface();
        for (int wait = 0; activity.firstFrame; wait++) {
            assertTrue("sounds still loading", wait < 2000);
            Thread.sleep(5);
        }
    }

    void surface() {
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, 800, 480);
    }

    void frame() {
        ShadowSystemClock.advanceBy(16667, TimeUnit.MICROSECONDS);
        time += FRAME;
        activity.onDrawFrame(gl);
    }

    void run(float seconds) {
        for (float end = time + seconds; time < end; ) frame();
    }

    /**
     * Frames until the condition holds, for at most a minute of game time.
     */
    void until(BooleanSupplier condition) {
        for (float end = time + 60; !condition.getAsBoolean(); frame()) {
            assertTrue("timed out", time < end);
        }
    }

    Screen screen() {
        try {
            Field screen = GameActivity.class.getDeclaredField("screen");
            screen.setAccessible(true);
            return (Screen) screen.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Frames until the title has faded into GameRoot.
     */
    CricketGame toGame() {
        until(() -> screen() instanceof GameRoot);
        return GameRoot.game.cricketGame;
    }

    /**
     * Into the waiting game, and a tap starts play.
     */
    CricketGame play() {
        CricketGame game = toGame();
        tap();
        frame();
        return game;
    }

    void tap() {
        touch(MotionEvent.ACTION_DOWN, 1);
        touch(MotionEvent.ACTION_UP, 1);
    }

    /**
     * A second finger comes down while the first is held.
     */
    void secondFinger() {
        touch(MotionEvent.ACTION_DOWN, 1);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2);
        touch(MotionEvent.ACTION_UP, 1);
    }

    private void touch(int action, int fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 200 + 400 * i;
            coords[i].y = 240;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
