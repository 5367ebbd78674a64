package com.bravevan.blindcricketblack;

import com.bravevan.blindcricketblack.geometry.Point;
import com.gamekit.engine.framework.DynamicObject;

/**
 * The boundary effect. stage is 0 idle, 1 rising for life seconds, 2 spent; timer counts the
 * seconds of the rise and goes back to 0 when it is spent.
 */
public class Particle extends DynamicObject {
    final float life;
    int stage;
    int ready; // 1 once the effect is spent
    float timer;
    float size;

    public Particle(float x, float y, int kind, float life, float width, float height) {
        super(x, y, width, height);
        this.life = life;
    }

    public void launch(Point at, float speed, float size) {
        position.setFrom(at);
        velocity.set(0, speed);
        this.size = size;
        stage = 1;
        timer = 0;
    }

    public void update(float deltaTime) {
        if (stage != 1) return;
        timer += deltaTime;
        position.add(0, velocity.y * deltaTime);
        if (timer >= life) {
            timer = 0;
            stage = 2;
            ready = 1;
        }
    }
}
