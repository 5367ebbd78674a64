/*
 * A rectangle kept as its lower-left corner, a Point that stays the same object, plus width and
 * height.
 */
package com.bravevan.blindcricketblack.geometry;

public class Bounds {
    public final Point lowerLeft;
    public float width, height;

    public Bounds(float x, float y, float width, float height) {
        this.lowerLeft = new Point(x, y);
        this.width = width;
        this.height = height;
    }
}
