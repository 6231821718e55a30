/*
 * Mutable pair of TimedPoints, start and end, with no methods.
 */
package app.bezier;

public final class PointPair {
    public TimedPoint start;
    public TimedPoint end;
}
