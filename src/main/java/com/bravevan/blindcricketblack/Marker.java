/*
 * A one-unit-square world object set at the given point, with no behaviour.
 */
package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

public class Marker extends DynamicObject {
    public Marker(float x, float y) {
        super(x, y, 1, 1);
    }
}
