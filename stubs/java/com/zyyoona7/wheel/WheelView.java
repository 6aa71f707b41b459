// Stand-in for the com.zyyoona7 wheel picker's WheelView (not served by Maven), written from the
// app's call sites: a scrolling wheel over a list of items with a selected position.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final List<Object> data = new ArrayList<>();
    private OnWheelChangedListener listener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /** Last position reported (or set by code), so a settle on the same item reports nothing. */
    private int reported;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setData(null);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener == null) return;
            listener.onWheelItemChanged(oldVal, newVal);
            // A tap on the next/previous item moves without a scroll state change.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) report();
        });
        setOnScrollListener((view, state) -> {
            scrollState = state;
            if (listener == null) return;
            listener.onWheelScrollStateChanged(state);
            if (state == OnScrollListener.SCROLL_STATE_IDLE) report();
        });
    }

    private void report() {
        if (getValue() != reported) {
            reported = getValue();
            listener.onWheelSelected(reported);
        }
    }

    /** Replaces the items (shown through toString()); fires no listener. */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        String[] shown = new String[Math.max(data.size(), 1)];
        shown[0] = "";
        for (int i = 0; i < data.size(); i++) shown[i] = String.valueOf(data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setWrapSelectorWheel(false);
        reported = getValue();
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    /** Moves to the position without firing the listener. */
    public void setSelectedItemPosition(int position) {
        setValue(position);
        reported = getValue();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }
}
