/*
 * Draws a list of strings as a vertically scrolling wheel and turns finger drags into a change of
 * the selected index. setData, setSelected and the style setters change state and then invalidate.
 * onDraw paints the rows around selectedIndex, shifted by scrollOffset. onTouchEvent feeds drag
 * distances to moveBy, which turns every half row crossed into one index step and keeps the
 * remainder in scrollOffset. When the finger lifts, the offset snaps back to zero and a changed
 * index is reported to the listener.
 */
package com.eg.common.ui.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.syvotra.android.unfraudable.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts. The selected item sits in the middle row between two divider lines;
 * dragging moves the items row by row, and when the finger lifts on another item than the one it
 * started on, that item's text is reported to the OnSelectListener.
 */
public class DatePickerView extends View {

    /**
     * Receives the text of the item a drag settled on.
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    /**
     * Index into data of the middle row. setData, setSelected and the modulo steps in moveBy keep
     * it within 0..size-1, and it stays 0 while data is empty.
     */
    private int selectedIndex;
    // drag distance not yet turned into whole rows, in pixels
    private float scrollOffset;
    /**
     * Y of the previous touch event, so each move adds only its own delta.
     */
    private float lastY;
    /**
     * The selectedIndex at finger-down; the lift compares against it to decide whether to report.
     */
    private int downIndex;
    private boolean loop;
    private int visibleItemCount = 1;
    private int textColor = 0xFF333333;
    private int selectedTextColor = 0xFF59B29C;
    private int dividerColor = 0xFFC9C9C9;
    /**
     * Height of one row in pixels, read once from a dimension resource; all measuring, drawing and
     * drag arithmetic works in multiples of it.
     */
    private final float rowHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = getResources().getDimension(R.dimen.date_picker_row_height);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // Kept at least one pixel so the dividers stay visible on low-density screens.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Replaces the items; the first one becomes selected.
     */
    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Reset so the index cannot point past the end of a shorter new list, and cleared so no
        // half-finished drag offset carries over.
        selectedIndex = 0;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * Selects the item at index without reporting it; an index outside the items is ignored.
     */
    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selectedIndex = index;
            scrollOffset = 0;
            invalidate();
        }
    }

    /**
     * With loop on, the item after the last one is the first one again.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    /**
     * Number of rows the wheel is tall when its height is not fixed by the layout.
     */
    public void setVisibleItemCount(int count) {
        // Clamped to one row so the measured height is never zero.
        this.visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for four characters at the text size, plus one row height of margin and the
        // padding; resolveSize lets an exact or at-most spec from the layout win.
        int width = (int) (textPaint.measureText("0000") + rowHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (rowHeight * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = data.size();
        if (size == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offset from a row's centre to its text baseline: ascent is negative, so ascent -30 with
        // descent 8 gives 11, which centres the glyphs on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        // Rows drawn on each side of the middle: a height of 500 with rowHeight 100 gives
        // 500/100/2 = 2, plus 2 = 4, and the extra rows cover the drag offset and partly visible
        // edges.
        int reach = (int) (getHeight() / rowHeight / 2) + 2;
        for (int row = -reach; row <= reach; ++row) {
            int index = selectedIndex + row;
            if (loop) {
                // Wraps negative and overflowing indices: with 5 items, index -2 gives ((-2 % 5) +
                // 5) % 5 = 3.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + row * rowHeight + scrollOffset;
            // Whichever row lies within half a row of the centre gets the selected colour, so the
            // highlight follows the drag before the index changes.
            textPaint.setColor(Math.abs(y - centerY) < rowHeight / 2 ? selectedTextColor : textColor);
            canvas.drawText(data.get(index), centerX, y + baseline, textPaint);
        }
        linePaint.setColor(dividerColor);
        float top = centerY - rowHeight / 2;
        float bottom = centerY + rowHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A single item (or none) cannot move.
        if (data.size() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event is what makes later move and up events arrive
                // here, and the parent is asked not to intercept so a scrolling container cannot
                // take the vertical drag.
                lastY = event.getY();
                downIndex = selectedIndex;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // snap to the selected row
                scrollOffset = 0;
                invalidate();
                // performClick runs only on a real lift; a cancel still snaps the wheel and may
                // still report.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Only a net change since finger-down is reported, so with loop on, a drag through
                // a full turn back to the same item reports nothing.
                if (selectedIndex != downIndex && onSelectListener != null) {
                    onSelectListener.onSelect(data.get(selectedIndex));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Content dragged down past half a row brings the previous item to the middle, dragged up the
     * next one. Without loop the wheel stops at the first and last items.
     */
    private void moveBy(float dy) {
        int size = data.size();
        scrollOffset += dy;
        // Each pass consumes one row: with rowHeight 100, offset 0 and dy 130, the offset of 130
        // exceeds 50, so the index steps back one and the offset becomes 30.
        while (scrollOffset > rowHeight / 2) {
            if (!loop && selectedIndex == 0) {
                // At the first item without loop, the offset is pinned at half a row, so the
                // content can be pulled only that far past the end.
                scrollOffset = rowHeight / 2;
                break;
            }
            // Adding size before the modulo keeps the result non-negative when stepping back from
            // index 0.
            selectedIndex = (selectedIndex - 1 + size) % size;
            scrollOffset -= rowHeight;
        }
        while (scrollOffset < -rowHeight / 2) {
            if (!loop && selectedIndex == size - 1) {
                scrollOffset = -rowHeight / 2;
                break;
            }
            selectedIndex = (selectedIndex + 1) % size;
            scrollOffset += rowHeight;
        }
    }
}
