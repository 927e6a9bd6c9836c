/*
 * Swaps in a smaller layout for the number change view and can widen its container. The three
 * constructors only pass through to NumberChangeView. inflate(attrs) builds the children and reads
 * one boolean attribute.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import net.quamera.business.R;

/**
 * Number change view inflated from a smaller layout.
 */
public class SmallNumberChangeView extends NumberChangeView {

    public SmallNumberChangeView(Context context) {
        super(context);
    }

    public SmallNumberChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallNumberChangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates small_number_change_view into this view, then reads only index 0 of the
     * SmallNumberChangeView styleable. When that value is present and true, the container gets a
     * minimum width of offset_large in pixels. Otherwise it keeps the width from the layout.
     */
    protected void inflate(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.small_number_change_view, this, true);

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmallNumberChangeView, 0, 0);
        if (typedArray.hasValue(0) && typedArray.getBoolean(0, false)) {
            View view = findViewById(R.id.numberChangeContainer);
            view.setMinimumWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.offset_large));
        }
        typedArray.recycle();
    }
}
