/*
 * Shows a nine-second countdown, then starts a match. Each update advances the ticker and lowers
 * timeLeft. At zero it clears SaveData.matchMode, plays the whistle and switches to a GameRoot
 * built with false as its last argument. back() only sets state; the next update stops the help
 * sound and switches to a GameRoot built with true instead.
 */
package com.bravevan.blindcricketblack;

import android.opengl.GLES10;

import com.engine.framework.base.Game;
import com.engine.framework.base.gl.Camera2D;
import com.engine.framework.base.gl.SpriteBatcher;
import com.bravevan.blindcricketblack.geometry.Point;
import com.engine.framework.base.screen.GlScreen;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class CountdownScene extends GlScreen
{

    GL10 gl;
    int tick = 0;
    Camera2D camera = new Camera2D(renderer, 12, 8);
    Point shapes = new Point();
    Random random = new Random();
    SpriteBatcher sprites = new SpriteBatcher(renderer, 2000);
    Ticker ticker = new Ticker(2, 0);
    float timeLeft;
    /**
     * Set to 1 only by back(); update resets it to 0 as it leaves the screen.
     */
    int state;

    public CountdownScene(Game game)
    {
        super(game);
        ticker.start(0.5f, 0);
        state = 0;
        Assets.playSound(Assets.helpSound);
        timeLeft = 9;

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void update(float deltaTime)
    {
        // Checked before the countdown, so a back press wins even if the timer would also run out
        // in this update.
        if(state == 1)
        {
            state = 0;
            director.setScreen(new GameRoot(director, 0, 1, true));
            Assets.helpSound.stop();
            Assets.playSound(Assets.backSound);
            return;
        }
        ticker.update(deltaTime);
        timeLeft = timeLeft - deltaTime;
        if(timeLeft <= 0)
        {
            timeLeft = 0;
            SaveData.matchMode = 0;
            Assets.playSound(Assets.whistleStartSound);
            director.setScreen(new GameRoot(director, 0, 1, false));
            return;

        }

    }

    @Override
    public void back()
    {
        state = 1;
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


                sprites.beginBatch(Assets.myItemsSheet);
                sprites.drawSprite(6, 4, 14, 9, Assets.pinIcon);
                sprites.drawSprite(6, 0.6f, 12, 1.2f, Assets.selectionRing);
            // Adding 0.7 before truncating moves each digit change: 8.4 shows 9 and 0.2 shows 0,
            // so 0 appears only in the last 0.3 seconds.
            Assets.flickerAnimation.drawText(sprites, "" + (int)((timeLeft + 0.7f)), 6.0f, 4.6f,
                    1, 1);
            // The overlay alpha comes from SaveData.volumeLevel; the overlay is skipped when that
            // is 0.
            if(SaveData.volumeLevel != 0)
            sprites.drawSpriteFaded(6, 4, 13, 9, Assets.selectionRing, SaveData.volumeLevel);
            // Fades with ticker.progress, and only once ticker.ticks is non-zero.
            if(ticker.ticks != 0)
            sprites.drawSpriteFaded(6, 4, 14, 9, Assets.selectionRing, ticker.progress);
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
