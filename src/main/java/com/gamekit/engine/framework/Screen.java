package com.gamekit.engine.framework;

public abstract class Screen {
    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    /**
     * The Back key, while this screen is in front.
     */
    public abstract void back();
}
