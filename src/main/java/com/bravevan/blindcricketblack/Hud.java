package com.bravevan.blindcricketblack;

/**
 * A message on the play screen, shown for a given number of seconds.
 */
public class Hud {
    String text = "";
    float x, y, width, height;
    float timeLeft;

    public void showMessage(float x, float y, float width, float height, String text, float seconds) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
        timeLeft = seconds;
    }

    public void update(float deltaTime) {
        if (timeLeft > 0) timeLeft -= deltaTime;
    }

    public void clear() {
        timeLeft = 0;
    }
}
