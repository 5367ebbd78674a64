package com.engine.framework.base.input;

public class TouchEvent {
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;

    public int type;
    public int x, y;
    /**
     * The finger's pointer id: 0 for the first finger down, 1 for a second one while it is held.
     */
    public int pointer;
}
