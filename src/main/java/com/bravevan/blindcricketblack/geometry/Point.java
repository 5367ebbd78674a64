/*
 * A mutable point; each method that changes it alters this object and returns it, so calls chain,
 * as in Runner's setFrom(position).sub(...).
 */
package com.bravevan.blindcricketblack.geometry;

public class Point {
    public float x, y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Point setFrom(Point other) {
        return set(other.x, other.y);
    }

    public Point add(float x, float y) {
        return set(this.x + x, this.y + y);
    }

    public Point sub(float x, float y) {
        return set(this.x - x, this.y - y);
    }
}
