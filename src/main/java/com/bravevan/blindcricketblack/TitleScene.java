/*
 * Shows a splash screen while assets load, then opens the game. Each update pulses the logo scale
 * and discards touches. Once Assets reports loading done, it loads the layout and sets phase to 1.
 * After that, once stateTime passes 7, alpha falls on each update. When alpha drops below 0.05,
 * the screen switches to a GameRoot. present draws the background and logo at that alpha.
 */
package com.bravevan.blindcricketblack;

import android.opengl.GLES10;

import com.engine.framework.base.Game;
import com.engine.framework.base.gl.Camera2D;
import com.engine.framework.base.gl.SpriteBatcher;
import com.engine.framework.base.input.TouchEvent;
import com.engine.framework.base.screen.GlScreen;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class TitleScene extends GlScreen
{

    public static int sceneStarted;
    GL10 gl;

    List<TouchEvent> touchEvents;
    Camera2D camera = new Camera2D(renderer, 480, 320);
    SpriteBatcher sprites = new SpriteBatcher(renderer, 2000);
    float stateTime = 0, alpha = 1;
    int phase = 0;
    float size = 0.9f;
    int pulseDirection = 1;
    int dd = 0;

    public TitleScene(Game game)
    {
        super(game);
        sceneStarted = 1;

    }

    @Override
    public void pause()
    {
    }

    @Override
    public void update(float deltaTime)
    {
        // Advances a fixed amount per update, not per deltaTime, so stateTime passes 7 after
        // about 412 updates.
        stateTime = stateTime + 0.017f;
        // The scale bounces between 0.9 and 1.2 at 0.00085 per update, about 353 updates each way.
        size = size + 0.00085000007f * pulseDirection;
        if(size < 0.9f)
        {
            size = 0.9f;
            pulseDirection = 1;
        } else if (size > 1.2f) {size = 1.2f; pulseDirection = -1;}
        touchEvents = director.getInput().getTouchEvents();
        if(touchEvents.size() > 0)
        {
            // Only the first queued event is looked at, and only a touch-down plays the sound; the
            // rest are dropped.
            if(touchEvents.get(0).type == TouchEvent.TOUCH_DOWN) Assets.loadingSound.play(1.0f);
            touchEvents.clear();
        }

        if(Assets.assetsLoaded && phase == 0)
        {
            Assets.loadLayout(Assets.mainActivity);
            phase = 1;
            // Cleared so the layout loads once; phase 1 also gates the fade below.
            Assets.assetsLoaded = false;
        }
        // Runs before the fade step, so it fires on the update after alpha crosses 0.05. Falling
        // 0.017 per update from 1, that takes 56 fade updates.
        if(alpha < 0.05f) {director.setScreen(new GameRoot(director, 0, 1, true)); return;}
        if(phase == 1 && stateTime > 7)
        {
            alpha = alpha - 0.017f;
            if(alpha < 0) alpha = 0;
            if(SaveData.musicEnabled && dd == 0)
            {
                dd = 1;
            }

        }

    }

    @Override
    public void back()
    {
    }

    @Override
    public void present(float deltaTime)
    {
        try
        {
            gl = renderer.getGL();
            GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
            GLES10.glEnable(GL10.GL_TEXTURE_2D);
            camera.setViewportAndMatrices();


                GLES10.glEnable(GL10.GL_BLEND);
                GLES10.glBlendFunc(GL10.GL_SRC_ALPHA,
                        GL10.GL_ONE_MINUS_SRC_ALPHA);

                sprites.beginBatch(Assets.lsItemsSheet);
                // The background is slightly larger than the 480 by 320 given to the camera.
                sprites.drawSpriteFaded(480 / 2, 320 / 2, 490, 330, Assets.splashBackground, alpha);
                sprites.drawSpriteFaded(480 / 2, 320 / 2,
                        size * 140, size * 80, Assets.splashLogo, alpha);

                sprites.endBatch();
                GLES10.glDisable(GL10.GL_BLEND);


        } catch (Exception e)
        {
        }


    }

    @Override
    public void resume()
    {

    }

    @Override
    public void dispose()
    {

    }
}
