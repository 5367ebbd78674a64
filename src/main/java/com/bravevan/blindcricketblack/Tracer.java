package com.bravevan.blindcricketblack;

import com.bravevan.blindcricketblack.geometry.Point;
import com.gamekit.engine.framework.DynamicObject;

import java.util.Random;

/**
 * Pieces thrown from one point that fall under CricketGame.gravity. count is the number still
 * in the air, 0 while idle.
 */
public class Tracer extends DynamicObject {
    final Random random = new Random();
    Point[] pieces, speeds;
    int count;

    public Tracer(float x, float y) {
        super(x, y, 0, 0);
    }

    /**
     * Throws count pieces at speed, each in a direction within spread degrees around angle.
     */
    public void start(Point origin, float speed, float spread, int count, float angle) {
        position.setFrom(origin);
        pieces = new Point[count];
        speeds = new Point[count];
        for (int i = 0; i < count; i++) {
            double direction = Math.toRadians(angle + (random.nextFloat() - 0.5f) * spread);
            pieces[i] = new Point(origin.x, origin.y);
            speeds[i] = new Point((float) Math.cos(direction) * speed, (float) Math.sin(direction) * speed);
        }
        this.count = count;
    }

    /**
     * Moves the pieces; when all have fallen below the ground, count goes back to 0.
     */
    public void update(float deltaTime) {
        if (count == 0) return;
        boolean inAir = false;
        for (int i = 0; i < count; i++) {
            speeds[i].add(CricketGame.gravity.x * deltaTime, CricketGame.gravity.y * deltaTime);
            pieces[i].add(speeds[i].x * deltaTime, speeds[i].y * deltaTime);
            if (pieces[i].y > 0) inAir = true;
        }
        if (!inAir) count = 0;
    }
}
