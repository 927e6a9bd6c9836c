/*
 * RelativeLayout that measures with one size for both axes. The side comes from an exact width
 * first, then an exact height, and otherwise the smaller of the two offered sizes.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {


    ///////////////////////////////////////////////////////////
    // CONSTRUCTION
    ///////////////////////////////////////////////////////////

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int newSize;
        // Example: width AT_MOST 400 with height EXACTLY 250 gives 250, and both AT_MOST at 400
        // and 250 also give 250.
        if (width == MeasureSpec.EXACTLY && widthSize > 0) {
            newSize = widthSize;
        } else if (height == MeasureSpec.EXACTLY && heightSize > 0) {
            newSize = heightSize;
        } else {
            newSize = widthSize < heightSize ? widthSize : heightSize;
        }

        // The shared spec keeps the width's original mode instead of EXACTLY, so under AT_MOST or
        // UNSPECIFIED the layout's own content sizing still applies within the side.
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(newSize, width);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
