/*
 * Records finger strokes on an offscreen bitmap and draws that bitmap, so the drawing survives
 * redraws and can be exported on white. onTouchEvent turns each event into a timed point. addPoint
 * keeps a sliding window of points, and once it holds four, addBezier draws the curve between the
 * middle two with a width set by the smoothed speed. Points come from a pool and go back to it as
 * soon as their segment is drawn. setIsEmpty tells the listener about starting, drawing and
 * clearing.
 */
package com.syvotra.android.unfraudable.signatrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.bezier.CubicBezier;
import app.bezier.PointPair;
import app.bezier.TimedPoint;
import app.pool.Pools;

/**
 * A view to draw a signature on with a finger. Each stroke is smoothed into cubic Bézier segments
 * whose width follows the drawing speed (fast is thin, slow is thick).
 */
public final class SignaturePad extends View {

    /**
     * Called as the signature is drawn or cleared.
     */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    /** True while nothing is drawn. */
    public boolean cleared = true;

    private final Paint paint = new Paint();
    /**
     * Stroke width bounds in pixels, 3dp and 7dp; at density 1 they are 3 and 7.
     */
    private final float minWidth;
    private final float maxWidth;
    /**
     * Share of the newest speed in the smoothed speed; the previous smoothed speed gets the rest.
     */
    private final float velocityFilterWeight = 0.9f;

    /**
     * Sliding window of at most four recent points, cut back to three by addPoint after every
     * segment.
     */
    private List<TimedPoint> points = new ArrayList<>();
    private float lastVelocity;
    /**
     * Width at the end of the last segment, where the next one starts, so the width does not jump
     * between segments.
     */
    private float lastWidth;
    /** Time of the touch event being handled: points are timed by their event, not by when they are handled. */
    private long eventTime;

    // Points are reused from one segment to the next.
    private final Pools.CreatingPool<TimedPoint> pointPool = new Pools.CreatingPool<>(
            new androidx.core.util.Pools.SimplePool<TimedPoint>(32), TimedPoint::new, point -> {
            });
    /**
     * One curve and one control pair are reused for every segment, so their fields hold only until
     * the next addPoint.
     */
    private final CubicBezier bezier = new CubicBezier();
    private final PointPair controlPoints = new PointPair();

    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;
    private OnSignedListener onSignedListener;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        minWidth = dpToPx(3);
        maxWidth = dpToPx(7);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        clear();
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    /** Removes the signature. */
    public void clear() {
        points = new ArrayList<>();
        lastVelocity = 0;
        // A fresh stroke starts at the mean width, 5dp.
        lastWidth = (minWidth + maxWidth) / 2;
        // An existing bitmap is replaced by a blank one at the view's current size; without one,
        // the bitmap is created on first drawing.
        if (signatureBitmap != null) {
            signatureBitmap = null;
            ensureSignatureBitmap();
        }
        setIsEmpty(true);
        invalidate();
    }

    /** The signature on a white background, the size of the view. */
    public Bitmap getSignatureBitmap() {
        // Needs the view to be laid out, as Bitmap.createBitmap rejects a zero width or height.
        ensureSignatureBitmap();
        Bitmap whiteBgBitmap = Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whiteBgBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signatureBitmap, 0, 0, null);
        return whiteBgBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float eventX = event.getX();
        float eventY = event.getY();
        eventTime = event.getEventTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // DOWN adds its point twice, here and again after falling through. Since addPoint
                // doubles a lone first point, the window then holds three copies of the touch
                // point, and the first move completes four.
                points.clear();
                addPoint(newPoint(eventX, eventY));
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                // fall through: the first point also counts as a move
            case MotionEvent.ACTION_MOVE:
                addPoint(newPoint(eventX, eventY));
                // Every move reports onSigned through setIsEmpty, not just the first one.
                setIsEmpty(false);
                break;
            case MotionEvent.ACTION_UP:
                addPoint(newPoint(eventX, eventY));
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, paint);
        }
    }

    private void setIsEmpty(boolean empty) {
        cleared = empty;
        if (onSignedListener != null) {
            if (empty) {
                onSignedListener.onClear();
            } else {
                onSignedListener.onSigned();
            }
        }
    }

    private TimedPoint newPoint(float x, float y) {
        // Each pooled point has all its fields set here, so nothing from an earlier use remains.
        TimedPoint point = pointPool.acquire();
        point.x = x;
        point.y = y;
        point.time = eventTime;
        return point;
    }

    private void recyclePoint(TimedPoint point) {
        pointPool.release(point);
    }

    private void addPoint(TimedPoint newPoint) {
        points.add(newPoint);
        int pointsCount = points.size();
        // With points p0..p3, the segment runs from p1 to p2. c2 is the control after p1, from the
        // pair around p1, and c3 is the control before p2, from the pair around p2. The other
        // control of each pair goes back to the pool at once.
        if (pointsCount > 3) {
            controlPoints(points.get(0), points.get(1), points.get(2));
            TimedPoint c2 = controlPoints.end;
            recyclePoint(controlPoints.start);
            controlPoints(points.get(1), points.get(2), points.get(3));
            TimedPoint c3 = controlPoints.start;
            recyclePoint(controlPoints.end);

            bezier.startPoint = points.get(1);
            bezier.control1 = c2;
            bezier.control2 = c3;
            bezier.endPoint = points.get(2);

            TimedPoint startPoint = bezier.getStartPoint();
            TimedPoint endPoint = bezier.getEndPoint();
            float velocity = velocity(startPoint, endPoint);
            // Two points at the same place and time give 0/0, which is NaN; it is taken as zero
            // speed.
            velocity = Float.isNaN(velocity) ? 0.0f : velocity;
            // A new speed of 2 after a last speed of 1 gives 0.9*2 + 0.1*1 = 1.9.
            velocity = velocityFilterWeight * velocity + (1 - velocityFilterWeight) * lastVelocity;
            // The new width is a function of the velocity: higher velocities give thinner strokes.
            float newWidth = Math.max(maxWidth / (velocity + 1), minWidth);
            addBezier(bezier, lastWidth, newWidth);
            lastVelocity = velocity;
            lastWidth = newWidth;

            // Dropping p0 and pooling it along with c2 and c3 leaves three points for the next
            // event.
            recyclePoint(points.remove(0));
            recyclePoint(c2);
            recyclePoint(c3);
        } else if (pointsCount == 1) {
            // Drawing starts with three points by repeating the first one, so the first segment
            // comes without lag.
            TimedPoint firstPoint = points.get(0);
            points.add(newPoint(firstPoint.x, firstPoint.y));
        }
    }

    private void addBezier(CubicBezier curve, float startWidth, float endWidth) {
        ensureSignatureBitmap();
        float originalWidth = paint.getStrokeWidth();
        float widthDelta = endWidth - startWidth;
        TimedPoint start = curve.getStartPoint();
        TimedPoint c1 = curve.getControl1();
        TimedPoint c2 = curve.getControl2();
        TimedPoint end = curve.getEndPoint();
        // About one dot per pixel of length. A segment shorter than one pixel draws nothing, and t
        // never reaches 1, so the end point is drawn as the next segment's t = 0.
        float drawSteps = (float) Math.floor(length(curve));
        for (int i = 0; i < drawSteps; i++) {
            float t = i / drawSteps;
            float x = (float) curve.valueAt(t, start.x, c1.x, c2.x, end.x);
            float y = (float) curve.valueAt(t, start.y, c1.y, c2.y, end.y);
            // Cubic easing: at t = 0.5 the width has made only 0.125 of its change, so most of the
            // change comes near the segment's end.
            paint.setStrokeWidth(startWidth + t * t * t * widthDelta);
            signatureCanvas.drawPoint(x, y, paint);
        }
        paint.setStrokeWidth(originalWidth);
    }

    /** Length of the curve, summed over ten straight steps. */
    private static float length(CubicBezier curve) {
        // A straight segment from x 0 to x 30 sums to 30; curved ones come out slightly short,
        // since chords cut corners.
        int steps = 10;
        float length = 0;
        double px = 0;
        double py = 0;
        TimedPoint start = curve.getStartPoint();
        TimedPoint c1 = curve.getControl1();
        TimedPoint c2 = curve.getControl2();
        TimedPoint end = curve.getEndPoint();
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            double cx = curve.valueAt(t, start.x, c1.x, c2.x, end.x);
            double cy = curve.valueAt(t, start.y, c1.y, c2.y, end.y);
            if (i > 0) {
                double xDiff = cx - px;
                double yDiff = cy - py;
                length += (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }
            px = cx;
            py = cy;
        }
        return length;
    }

    /** Speed from one point to the next, in pixels per millisecond. */
    private static float velocity(TimedPoint from, TimedPoint to) {
        float dx = to.x - from.x;
        float dy = to.y - from.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Times are event times in milliseconds. Distinct places at equal times give infinity,
        // which the width formula turns into minWidth.
        return distance / (to.time - from.time);
    }

    /** Sets controlPoints to the two control points around s2 of the stroke s1, s2, s3. */
    private void controlPoints(TimedPoint s1, TimedPoint s2, TimedPoint s3) {
        // Example: s1 (0,0), s2 (10,0) and s3 (20,0) give midpoints (5,0) and (15,0), lengths 10
        // and 10, k 0.5, cm (10,0), shift (0,0), and controls (5,0) and (15,0).
        float dx1 = s1.x - s2.x;
        float dy1 = s1.y - s2.y;
        float dx2 = s2.x - s3.x;
        float dy2 = s2.y - s3.y;

        float m1X = (s1.x + s2.x) / 2.0f;
        float m1Y = (s1.y + s2.y) / 2.0f;
        float m2X = (s2.x + s3.x) / 2.0f;
        float m2Y = (s2.y + s3.y) / 2.0f;

        float l1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
        float l2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);

        float dxm = (m1X - m2X);
        float dym = (m1Y - m2Y);
        // k places cm between the two midpoints in the ratio of the side lengths; it is NaN only
        // when all three points coincide.
        float k = l2 / (l1 + l2);
        if (Float.isNaN(k)) {
            k = 0.0f;
        }
        float cmX = m2X + dxm * k;
        float cmY = m2Y + dym * k;

        // Moving both midpoints by s2 - cm puts the controls on a line through s2, parallel to the
        // line between the midpoints.
        float tx = s2.x - cmX;
        float ty = s2.y - cmY;

        // Both controls are new pooled points, so the caller must release the one it does not use.
        controlPoints.start = newPoint(m1X + tx, m1Y + ty);
        controlPoints.end = newPoint(m2X + tx, m2Y + ty);
    }

    private void ensureSignatureBitmap() {
        if (signatureBitmap == null) {
            signatureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signatureBitmap);
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
