/*
 * Each frame, update turns the frame's touch-down events into a slot and two remembered finger
 * positions, adds deltaTime to a running elapsed time, and hands all of it to CricketGame. When
 * the game reports phase 2, the screen writes the runs and checks achievements a single time.
 * present then draws the pitch, batter, bowler, ball, any live Hud message and the two counters in
 * one sprite batch on a 12 by 8 world.
 */
package com.bravevan.blindcricketblack;

import android.opengl.GLES10;

import com.bravevan.blindcricketblack.geometry.Point;
import com.engine.framework.base.Game;
import com.engine.framework.base.gl.Camera2D;
import com.engine.framework.base.gl.SpriteBatcher;
import com.engine.framework.base.input.TouchEvent;
import com.engine.framework.base.screen.GlScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * The play screen. Feeds the touches to CricketGame, saves the score once the match is over, and
 * after that starts CountdownScene on a tap.
 */
public class GameRoot extends GlScreen implements CricketGame.GameHost
{

    /**
     * Set by each constructor, so it refers to the most recently built play screen.
     */
    public static GameRoot game;
    public SoundHandle musicPlayer = MainActivity.soundHandle;
    CricketGame cricketGame;
    /**
     * A 12 by 8 world, which is why the pitch sprite is drawn centred at 6, 4 with size 12 by 8.
     */
    Camera2D camera = new Camera2D(renderer, 12, 8);
    SpriteBatcher sprites = new SpriteBatcher(renderer, 200);
    Point leftPos = new Point();
    Point rightPos = new Point();
    float elapsed;
    boolean saved;

    // The scenes pass side 0 and innings 1, which CricketGame itself starts every match with.
    public GameRoot(Game game, int battingSide, int innings, boolean waitForTap)
    {
        super(game);
        GameRoot.game = this;
        cricketGame = new CricketGame(this, waitForTap);
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void update(float deltaTime)
    {
        // 1 for a first finger down, 3 for a second finger down while the first is held.
        int touchSlot = 0;
        // The last touch-down of the frame sets the slot. The positions persist in fields between
        // frames, so CricketGame still gets each finger's latest known place on frames without a
        // touch.
        for(TouchEvent event : director.getInput().getTouchEvents())
        {
            if(event.type != TouchEvent.TOUCH_DOWN) continue;
            if(event.pointer == 0)
            {
                touchSlot = 1;
                leftPos.set(event.x, event.y);
            } else {
                touchSlot = 3;
                rightPos.set(event.x, event.y);
            }
        }
        // After the save, only a first-finger tap (slot 1) leaves. setScreen disposes this screen,
        // and the return keeps the game from stepping once more.
        if(saved && touchSlot == 1)
        {
            director.setScreen(new CountdownScene(director));
            return;
        }
        elapsed = elapsed + deltaTime;
        cricketGame.update(deltaTime, elapsed, touchSlot, leftPos, rightPos);
        // saved makes the save and achievement check happen only on the first frame phase 2 is
        // seen, and it also arms the tap check above.
        if(cricketGame.phase == 2 && !saved)
        {
            saved = true;
            SaveData.saveSettings(director.getFileIO(), cricketGame.runs);
            SaveData.checkAchievements(director.getFileIO());
        }
    }

    @Override
    public void back()
    {
        // finish() ends the activity, and GameActivity.onDestroy then disposes this screen.
        Assets.playSound(Assets.byeSound);
        renderer.finish();
    }

    @Override
    public void present(float deltaTime)
    {
        try
        {
            GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
            GLES10.glEnable(GL10.GL_TEXTURE_2D);
            camera.setViewportAndMatrices();

            GLES10.glEnable(GL10.GL_BLEND);
            GLES10.glBlendFunc(GL10.GL_SRC_ALPHA,
                    GL10.GL_ONE_MINUS_SRC_ALPHA);

            // All sprites come from one sheet, so the whole frame is one batch. Drawing order is
            // layering order, so the pitch goes first and everything else lies on it.
            sprites.beginBatch(Assets.myItemsSheet);
            sprites.drawSprite(6, 4, 12, 8, Assets.pitchFrame);
            sprites.drawSprite(cricketGame.batter.position.x, cricketGame.batter.position.y, 1, 2,
                    Assets.batterIcon);
            sprites.drawSprite(cricketGame.bowler.position.x, cricketGame.bowler.position.y, 1, 2,
                    Assets.fielderIconA);
            sprites.drawSprite(cricketGame.ball.position.x, cricketGame.ball.position.y, 0.3f, 0.3f,
                    Assets.ballIcon);
            Hud hud = cricketGame.hud;
            if(hud.timeLeft > 0)
                Assets.pulseAnimation.drawText(sprites, hud.text, hud.x, hud.y, hud.width, hud.height);
            // Runs at the top left, balls left at the top right.
            Assets.flickerAnimation.drawText(sprites, "" + cricketGame.runs, 0.5f, 7.3f, 0.5f, 0.8f);
            // The first digit is centred at 10.5 and each next one sits 0.5 further right, so two
            // digits cover 10.25 to 11.25, inside the 12-unit-wide world.
            Assets.flickerAnimation.drawText(sprites, "" + cricketGame.ballsLeft, 10.5f, 7.3f, 0.5f,
                    0.8f);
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
