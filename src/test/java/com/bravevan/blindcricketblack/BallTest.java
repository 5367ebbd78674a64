/*
 * Steps a Ball 0.1 seconds after a kick and checks the expected speeds, positions and flying flag,
 * then checks Collisions.overlaps at a rectangle's edges.
 */
package com.bravevan.blindcricketblack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevan.blindcricketblack.geometry.Bounds;
import com.bravevan.blindcricketblack.geometry.Collisions;
import com.bravevan.blindcricketblack.geometry.Point;

import org.junit.Test;

public class BallTest {
    static final float E = 1e-5f;

    /**
     * Turns sound off, kicks with the given speeds and bounce, expects flying 1, then takes one
     * 0.1-second step.
     */
    Ball kicked(float x, float y, float speedX, float speedY, int bounce) {
        SaveData.soundEnabled = false;
        Ball ball = new Ball(x, y);
        ball.kick(speedX, speedY, bounce, 0.5f);
        assertEquals(1, ball.flying);
        ball.update(0.1f);
        return ball;
    }

    @Test
    public void flightAndLanding() {
        Ball ball = kicked(0, 2, 3, 1, 1);
        // The expected lowerLeft 0.15, 1.9 lies 0.1 left of and below the expected position 0.25,
        // 2.
        assertArrayEquals(new float[] {2.5f, 0, 0.25f, 2, 0.15f, 1.9f}, new float[] {ball.velocity.x,
                ball.velocity.y, ball.position.x, ball.position.y, ball.bounds.lowerLeft.x, ball.bounds.lowerLeft.y}, E);
        for (int bounce = 0; bounce < 2; bounce++) {
            // Dropping at 4 from 1.3, both bounce values expect y 1.29 and upward speed 2.5. The
            // sideways speed expected is 1.5 with bounce 1 and 0.75 with 0.
            ball = kicked(0, 1.3f, 2, -4, bounce);
            assertArrayEquals(new float[] {1.29f, 2.5f, bounce == 1 ? 1.5f : 0.75f},
                    new float[] {ball.position.y, ball.velocity.y, ball.velocity.x}, E);
        }
    }

    @Test
    public void stopsAtLeftLimitAndComesToRest() {
        // Starting 0.1 right of -1 and moving left at 3, the ball is expected to stop exactly at
        // -1, motionless and not flying.
        Ball ball = kicked(-0.9f, 2, -3, 0, 1);
        assertArrayEquals(new float[] {-1, 0, 0, 0}, new float[] {ball.position.x, ball.velocity.x,
                ball.velocity.y, ball.flying}, 0);
        ball = kicked(0, 1.29f, 0.6f, 0, 1);
        assertEquals(0, ball.flying);
        float x = ball.position.x;
        ball.kick(1, 1, 1, 1);
        // With active 0, an update must leave the position alone even right after a kick.
        ball.active = 0;
        ball.update(0.1f);
        assertEquals(x, ball.position.x, 0);
    }

    @Test
    public void overlapsCountsEdges() {
        Bounds bounds = new Bounds(0, 0, 2, 1);
        // Points on the edges of the 2 by 1 rectangle count as inside; 0.01 beyond any edge counts
        // as outside.
        float[][] in = {{1, 0.5f}, {0, 0.5f}, {2, 0.5f}, {1, 0}, {1, 1}};
        float[][] out = {{-0.01f, 0.5f}, {2.01f, 0.5f}, {1, -0.01f}, {1, 1.01f}};
        for (float[] p : in) assertTrue(Collisions.overlaps(bounds, new Point(p[0], p[1])));
        for (float[] p : out) assertFalse(Collisions.overlaps(bounds, new Point(p[0], p[1])));
    }
}
