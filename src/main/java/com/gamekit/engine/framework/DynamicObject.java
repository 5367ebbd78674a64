package com.gamekit.engine.framework;

import com.bravevan.blindcricketblack.geometry.Bounds;
import com.bravevan.blindcricketblack.geometry.Point;

/**
 * A thing in the world with a position, a velocity and bounds centred on the position.
 */
public class DynamicObject {
    public final Point position;
    public final Point velocity = new Point();
    public final Bounds bounds;

    public DynamicObject(float x, float y, float width, float height) {
        position = new Point(x, y);
        bounds = new Bounds(x - width / 2, y - height / 2, width, height);
    }
}
