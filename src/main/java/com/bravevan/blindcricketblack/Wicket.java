/*
 * A one-unit-square world object placed at the given point, nothing more.
 */
package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

public class Wicket extends DynamicObject {
    public Wicket(float x, float y) {
        super(x, y, 1, 1);
    }
}
