/*
 * A one-unit-square world object at the given point, with no behaviour of its own.
 */
package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

public class Paddle extends DynamicObject {
    public Paddle(float x, float y) {
        super(x, y, 1, 1);
    }
}
