/*
 * onCreate builds the view, makes this activity its renderer and sets up files, audio and touch
 * input; the surface callbacks then run on GL's render thread. The first surface creates the start
 * screen and later ones resume it. Activity pause, destroy and the Back key go to the screen in
 * front, and setScreen swaps that screen. The GL handle used by textures, camera and batcher is
 * only what setGl stored.
 */
package com.gamekit.engine.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;

import com.engine.framework.base.FileIO;
import com.engine.framework.base.Game;
import com.engine.framework.base.input.Input;
import com.gamekit.engine.framework.Audio;
import com.gamekit.engine.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that shows one full-screen GLSurfaceView and renders the screen in front on it:
 * each frame gives the screen update and present with the seconds since the last frame.
 */
public abstract class GameActivity extends Activity implements Game, GLSurfaceView.Renderer {
    GLSurfaceView glView;
    GL10 gl;
    FileIO fileIO;
    Audio audio;
    Input input;
    Screen screen;
    long startTime;
    /**
     * The surface size, kept by onSurfaceChanged.
     */
    public int width, height;

    public abstract Screen getStartScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);
        fileIO = new FileIO(this);
        audio = new Audio(this);
        input = new Input();
        glView.setOnTouchListener(input);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (screen == null) {
            screen = getStartScreen();
        } else {
            screen.resume();
        }
        // Resetting the clock here keeps the time before the surface from landing in the first
        // frame's step.
        startTime = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.elapsedRealtimeNanos();
        // Nanoseconds to seconds: 16,666,667 ns becomes about 0.0167 s.
        float deltaTime = (now - startTime) / 1000000000.0f;
        startTime = now;
        // update runs before present, so each frame draws the state it just computed.
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
    }

    @Override
    public void onPause() {
        glView.onPause();
        if (screen != null) {
            screen.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (screen != null) {
            screen.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the activity by itself; the screen decides,
        // as GameRoot does with finish().
        if (screen != null) {
            screen.back();
        }
    }

    @Override
    public void setScreen(Screen newScreen) {
        // Expects a screen already in front. The old one is paused and disposed before the new one
        // resumes and takes its place for the next frame.
        screen.pause();
        screen.dispose();
        newScreen.resume();
        screen = newScreen;
    }

    public void setGl(GL10 gl) {
        this.gl = gl;
    }

    public GL10 getGL() {
        return gl;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }
}
