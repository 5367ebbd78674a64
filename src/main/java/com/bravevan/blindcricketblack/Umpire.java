/*
 * A one-unit-square world object; scaleX and scaleY are static, so every instance shares them.
 */
package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

public class Umpire extends DynamicObject {
    public static float scaleX, scaleY;

    public Umpire(float x, float y) {
        super(x, y, 1, 1);
    }
}
