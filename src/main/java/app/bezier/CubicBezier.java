/*
 * Holds four TimedPoint fields (start, two controls, end) and evaluates the cubic Bézier
 * polynomial for one coordinate at a time. Each getter returns its field or, if the field is still
 * null, throws UninitializedPropertyAccessException through Intrinsics, so all four must be
 * assigned before any getter is read.
 */
package app.bezier;

import kotlin.jvm.internal.Intrinsics;

public final class CubicBezier {

    public TimedPoint startPoint;

    public TimedPoint control1;

    public TimedPoint control2;

    public TimedPoint endPoint;

    /**
     * Cubic Bézier value at parameter t for the control values p0..p3.
     */
    public final double valueAt(float t, float p0, float p1, float p2, float p3) {
        // Bernstein form p0(1-t)^3 + 3p1(1-t)^2 t + 3p2(1-t)t^2 + p3 t^3, so t=0 gives p0 and t=1
        // gives p3. Example: t=0.5, p0=0, p1=0, p2=1, p3=1 gives 0 + 0 + 0.375 + 0.125 = 0.5.
        double time = t;
        double inverse = 1.0 - time;
        // The p3 term is multiplied in float and only then widened to double, while the other
        // three terms are computed in double.
        return p2 * 3.0 * inverse * time * time + (p1 * 3.0 * inverse * inverse * time + p0 * inverse * inverse * inverse) + (double) (p3 * t * t * t);
    }

    public final TimedPoint getControl1() {
        TimedPoint timedPoint = this.control1;
        if (timedPoint != null) {
            return timedPoint;
        }
        Intrinsics.throwUninitializedPropertyAccessException("control1");
        throw null;
    }

    public final TimedPoint getControl2() {
        TimedPoint timedPoint = this.control2;
        if (timedPoint != null) {
            return timedPoint;
        }
        Intrinsics.throwUninitializedPropertyAccessException("control2");
        throw null;
    }

    public final TimedPoint getEndPoint() {
        TimedPoint timedPoint = this.endPoint;
        if (timedPoint != null) {
            return timedPoint;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endPoint");
        throw null;
    }

    public final TimedPoint getStartPoint() {
        TimedPoint timedPoint = this.startPoint;
        if (timedPoint != null) {
            return timedPoint;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startPoint");
        throw null;
    }
}
