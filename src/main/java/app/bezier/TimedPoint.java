/*
 * Mutable float x, y position paired with a long time value.
 */
package app.bezier;

public final class TimedPoint {
    public float x;
    public float y;
    public long time;
}
