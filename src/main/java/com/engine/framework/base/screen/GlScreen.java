package com.engine.framework.base.screen;

import com.engine.framework.base.Game;
import com.gamekit.engine.framework.Screen;
import com.gamekit.engine.framework.impl.GameActivity;

/**
 * A screen drawn with GL. Both fields are set before a subclass's field initialisers run.
 */
public abstract class GlScreen extends Screen {
    protected final Game director;
    protected final GameActivity renderer;

    public GlScreen(Game game) {
        director = game;
        renderer = (GameActivity) game;
    }
}
