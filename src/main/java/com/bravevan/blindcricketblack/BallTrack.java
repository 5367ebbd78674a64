/*
 * A 0.2 by 0.2 world object whose update moves its position by velocity times deltaTime.
 */
package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

public class BallTrack extends DynamicObject {
    public BallTrack(float x, float y) {
        super(x, y, 0.2f, 0.2f);
    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
    }
}
