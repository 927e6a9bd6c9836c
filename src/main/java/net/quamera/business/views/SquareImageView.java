/*
 * Image view kept square. It measures with the width spec on both axes and then, if the measured
 * sides still differ, shrinks both to the smaller one.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends androidx.appcompat.widget.AppCompatImageView {

    ///////////////////////////////////////////////////////////
    // CONSTRUCTION
    ///////////////////////////////////////////////////////////

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    ///////////////////////////////////////////////////////////
    // CALLBACKS
    ///////////////////////////////////////////////////////////

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec ties the height constraint to the width, so
        // the real height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width != height) {
            // Example: a 200 by 150 measurement becomes 150 by 150.
            int newSize = Math.min(width, height);
            setMeasuredDimension(newSize, newSize);
        }
    }
}
