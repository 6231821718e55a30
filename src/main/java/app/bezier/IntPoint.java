/*
 * Immutable integer point, built either by rounding a TimedPoint's coordinates or from two ints,
 * with value equality on x and y. offsetFrom subtracts another point and returns the difference in
 * the same "x,y" text form that toString produces.
 */
package app.bezier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class IntPoint {

    public final int x;

    public final int y;

    /**
     * Coordinates are rounded from the float point by MathKt.roundToInt. A null point never produces an
     * instance.
     */
    public IntPoint(TimedPoint point) {
        if (point != null) {
            // roundToInt sends ties toward positive infinity, so 2.5 becomes 3 and -2.5 becomes
            // -2; a NaN coordinate throws IllegalArgumentException.
            this.x = MathKt.roundToInt(point.x);
            this.y = MathKt.roundToInt(point.y);
            return;
        }
        Intrinsics.checkNotNullParameter(point, "point");
        throw null;
    }

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final String offsetFrom(IntPoint referencePoint) {
        if (referencePoint != null) {
            // Example: (5,7) offset from (2,3) gives "3,4". Differences that overflow wrap as int
            // arithmetic.
            return new IntPoint(this.x - referencePoint.x, this.y - referencePoint.y).toString();
        }
        Intrinsics.checkNotNullParameter(referencePoint, "referencePoint");
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.x);
        stringBuilder.append(',');
        stringBuilder.append(this.y);
        String text = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "stringBuilder.toString()");
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares classes, so only another IntPoint can be equal.
        if (o != null && Intrinsics.areEqual(IntPoint.class, o.getClass())) {
            IntPoint other = (IntPoint) o;
            return this.x == other.x && this.y == other.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so the result is 31*x + y; (1,2) hashes to 33.
        int result = Integer.valueOf(this.x).hashCode() * 31;
        return Integer.valueOf(this.y).hashCode() + result;
    }
}
