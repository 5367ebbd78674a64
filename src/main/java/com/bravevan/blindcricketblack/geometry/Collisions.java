package com.bravevan.blindcricketblack.geometry;

public class Collisions {
    
    // True when the point lies inside the rectangle, edges included.
    public static boolean overlaps(Bounds bounds, Point point) {
        // Edges count: a point at exactly lowerLeft.x + width still overlaps.
        return bounds.lowerLeft.x <= point.x && bounds.lowerLeft.x + bounds.width >= point.x
                && bounds.lowerLeft.y <= point.y && bounds.lowerLeft.y + bounds.height >= point.y;
    }
}
