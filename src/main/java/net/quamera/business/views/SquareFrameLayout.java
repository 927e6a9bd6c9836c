/*
 * FrameLayout that measures with one size for both axes. The side comes from an exact width first,
 * then an exact height, and otherwise the smaller of the two offered sizes.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {


    ///////////////////////////////////////////////////////////
    // CONSTRUCTION
    ///////////////////////////////////////////////////////////

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int newSize;
        // Example: width EXACTLY 300 with height AT_MOST 500 gives 300, and width UNSPECIFIED 0
        // with height EXACTLY 200 gives 200.
        if (width == MeasureSpec.EXACTLY && widthSize > 0) {
            newSize = widthSize;
        } else if (height == MeasureSpec.EXACTLY && heightSize > 0) {
            newSize = heightSize;
        } else {
            newSize = Math.min(widthSize, heightSize);
        }

        // Both axes get the same spec, built with the width's original mode rather than forced to
        // EXACTLY, so an AT_MOST width lets the frame size to its content up to the side.
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(newSize, width);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
