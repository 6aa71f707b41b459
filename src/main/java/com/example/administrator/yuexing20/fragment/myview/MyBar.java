/*
 * Rating bar that draws starCount stars in equal cells and sets its mark from the touch position.
 * Every change to the mark passes through normalize, which clamps it to 0 to starCount and rounds
 * it up in integer mode, and then through setStarMark, which redraws and informs the listener.
 * onDraw works out the star size from the current view size on each pass and rebuilds the one
 * shared starPath for each star, filling each star by the part of the mark that falls on it.
 */
package com.example.administrator.yuexing20.fragment.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Star rating bar: five stars drawn as plain shapes, filled up to the mark. Written in Java so the
 * callers can use both starMark = x and setStarMark(x). Touch sets the mark unless setonClikeTag
 * turned it off; in integer mode a mark is rounded up to a whole star.
 */
public class MyBar extends View {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    /**
     * Used by measuring, drawing, touch and the upper clamp in normalize.
     */
    private int starCount = 5;
    private float starMark = 0f;
    private boolean integerMark = false;
    /**
     * When false, onTouchEvent hands events to View and the mark stays as it is.
     */
    private boolean onClikeTag = true;
    private OnStarChangeListener onStarChangeListener;
    /**
     * Both paints and the path are created once, so onDraw allocates nothing on each frame.
     */
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public MyBar(Context context) {
        this(context, null);
    }

    public MyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        fullPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    //false: the bar only shows the mark and ignores touch
    public void setonClikeTag(boolean onClikeTag) {
        this.onClikeTag = onClikeTag;
    }

    public float getStarMark() {
        return starMark;
    }

    /**
     * Examples: 2.3 in integer mode becomes 3; 6.2 in any mode becomes 5 with five stars; a
     * negative mark becomes 0.
     */
    private float normalize(float mark) {
        float m = integerMark ? (float) Math.ceil(mark) : mark;
        return Math.max(0f, Math.min(starCount, m));
    }

    /**
     * The listener is called on every call, even when the mark does not change; only the touch
     * path skips equal marks.
     */
    public void setStarMark(float mark) {
        starMark = normalize(mark);
        invalidate();
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    public OnStarChangeListener getOnStarChangeListener() {
        return onStarChangeListener;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    private float starSize() {
        // Star side is the smaller of the content height and one cell's width, and never below 0.
        // Example: width 200, no padding, height 30: cell 40, side 30.
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
        return Math.max(0f, Math.min(h, w));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star asks for 20 dp. At density 2 that is 40 px, so the bar wants 200 px plus
        // padding in width and 40 px plus padding in height; resolveSize keeps within the limits
        // of the parent's specs.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size * starCount + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
        for (int i = 0; i < starCount; i++) {
            // The star is centred across its cell but aligned to the top padding, not centred
            // vertically.
            float left = getPaddingLeft() + i * cell + (cell - size) / 2;
            float top = getPaddingTop();
            buildStar(left + size / 2, top + size / 2, size / 2);
            canvas.drawPath(starPath, emptyPaint);
            // Part of star i to fill: with a mark of 2.4, stars 0 and 1 are full, star 2 is 0.4
            // full, and stars 3 and 4 get 0 and are skipped.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0f) {
                canvas.save();
                // The clip limits the filled drawing to the left fill part of the star; save and
                // restore remove the clip before the next star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    //five outer and five inner points, starting at the top
    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        // Even points lie on radius r and odd points on 0.4 r. Steps are 36 degrees, starting at
        // minus 90 so the first point is at the top.
        for (int k = 0; k < 10; k++) {
            float radius = k % 2 == 0 ? r : r * 0.4f;
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes to View's own handling, so the mark cannot change while touch is off.
        if (!onClikeTag) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
                if (cell > 0) {
                    // The mark is the x offset in cells. Example: cell 40 and x 90 with no padding
                    // give 2.25, or 3 in integer mode. The cell > 0 check skips a bar with no
                    // width.
                    float mark = normalize((event.getX() - getPaddingLeft()) / cell);
                    if (mark != starMark) {
                        setStarMark(mark);
                    }
                }
                // The DOWN event is consumed, so the bar keeps getting MOVE and UP and the mark
                // follows a drag.
                return true;
            default:
                return true;
        }
    }
}
