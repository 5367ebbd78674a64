package com.engine.framework.base;

import com.engine.framework.base.input.Input;
import com.gamekit.engine.framework.Screen;

public interface Game {
    Input getInput();

    FileIO getFileIO();

    /**
     * Pauses and disposes the screen in front, then shows the new one.
     */
    void setScreen(Screen screen);
}
