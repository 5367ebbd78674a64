package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

/**
 * A swinging meter: once started, its level moves at rate between min and max, turning at each
 * end, for duration seconds, or for good when repeat is 1.
 */
public class PowerMeter extends DynamicObject {
    float duration, rate, max, min, level, time;
    int repeat;
    boolean running;

    public PowerMeter(float x, float y) {
        super(x, y, 0, 0);
    }

    public void configure(float duration, float rate, float max, float min, float level, int repeat) {
        this.duration = duration;
        this.rate = rate;
        this.max = max;
        this.min = min;
        this.level = level;
        this.repeat = repeat;
        time = 0;
    }

    public void start() {
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public void update(float deltaTime) {
        if (!running) return;
        level += rate * deltaTime;
        if (level > max || level < min) {
            rate = -rate;
            level = Math.max(min, Math.min(max, level));
        }
        time += deltaTime;
        if (repeat == 0 && time >= duration) running = false;
    }
}
