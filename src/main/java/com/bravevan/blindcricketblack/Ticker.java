package com.bravevan.blindcricketblack;

/**
 * Counts whole intervals of time: ticks is how many have passed, progress the part of the
 * current one, from 0 to 1.
 */
public class Ticker {
    float interval;
    int ticks;
    float progress;

    public Ticker(float interval, int ticks) {
        start(interval, ticks);
    }

    public void start(float interval, int ticks) {
        this.interval = interval;
        this.ticks = ticks;
        progress = 0;
    }

    public void update(float deltaTime) {
        progress += deltaTime / interval;
        while (progress >= 1) {
            progress -= 1;
            ticks++;
        }
    }
}
