package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

/**
 * The batter (kind 0) and the bowler (kind 1). runState is 0 standing, 1 waiting after the
 * bowler has let the ball go, 2 running.
 */
public class Runner extends DynamicObject {
    int runState;
    int flag; // Set to 1 when the bowler lets the ball go
    float waitTime;
    float maxX = Float.MAX_VALUE;
    float swingSpeed;

    public Runner(float x, float y, int kind) {
        super(x, y, 1, 2);
    }

    public void shift(float speed) {
        velocity.x = speed;
        runState = 2;
    }

    /**
     * Lets the ball go, stops the run and stands ready again after waitTime twentieths of a
     * second: longer than an unplayed ball takes to stop, so its miss counts before the next
     * run-up.
     */
    public void delay(float waitTime) {
        flag = 1;
        velocity.x = 0;
        this.waitTime = waitTime / 20;
        runState = 1;
    }

    public void moveTo(float x, float y) {
        position.set(x, y);
    }

    public void setMaxX(float x) {
        maxX = x;
    }

    public void setSpeed(float speed) {
        swingSpeed = speed;
    }

    public void update(float deltaTime) {
        if (runState == 2) {
            position.add(velocity.x * deltaTime, 0);
        } else if (runState == 1) {
            waitTime -= deltaTime;
            if (waitTime <= 0) runState = 0;
        }
        if (position.x > maxX) position.x = maxX;
        bounds.lowerLeft.setFrom(position).sub(bounds.width / 2, bounds.height / 2);
    }
}
