package net.quamera.business.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * The wheel of ValuePickerView: a NumberPicker that can step by several items, remembers how many
 * rows it shows and gives the selected row its own typeface and size. It stops at both ends of its
 * list instead of wrapping round, so a list of the last twelve months does not show its oldest
 * month after the newest.
 */
public class ValuePickerWheelView extends NumberPicker {

    private int wheelItemCount = 3;
    private OnValueChangeListener onValueChangeListener;

    public ValuePickerWheelView(Context context) {
        super(context);
        setWrapSelectorWheel(false);
    }

    public ValuePickerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    public ValuePickerWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWrapSelectorWheel(false);
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
        onValueChangeListener = onValueChangedListener;
        super.setOnValueChangedListener(onValueChangedListener);
    }

    @Override
    public void setMinValue(int minValue) {
        super.setMinValue(minValue);
        setWrapSelectorWheel(false);
    }

    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        setWrapSelectorWheel(false);
    }

    /**
     * Moves the selection by steps items, down when increment is true, wrapping around when the
     * wheel wraps, and reports the change like a scroll by hand.
     */
    public void smoothScroll(boolean increment, int steps) {
        final int count = getMaxValue() - getMinValue() + 1;
        final int oldValue = getValue();
        int newValue = oldValue + (increment ? steps : -steps);
        if (getWrapSelectorWheel()) {
            newValue = getMinValue() + Math.floorMod(newValue - getMinValue(), count);
        } else {
            newValue = Math.max(getMinValue(), Math.min(getMaxValue(), newValue));
        }
        if (newValue != oldValue) {
            setValue(newValue);
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, oldValue, newValue);
            }
        }
    }

    public void setTypefaces(Typeface selectedTypeface, Typeface typeface) {
        final EditText selected = getSelectedRow();
        if (selected != null) {
            selected.setTypeface(selectedTypeface);
        }
    }

    @Override
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(size);
        }
    }

    public void setSelectedTextSize(float size) {
        final EditText selected = getSelectedRow();
        if (selected != null) {
            selected.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public int getWheelItemCount() {
        return wheelItemCount;
    }

    public void setWheelItemCount(int wheelItemCount) {
        this.wheelItemCount = wheelItemCount;
    }

    private EditText getSelectedRow() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }
}
