/*
 * Plain View that always measures as a square. The side comes from an exact width, else an exact
 * height, else the smaller offered size, and it is imposed exactly on both axes.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareView extends View {


    ///////////////////////////////////////////////////////////
    // CONSTRUCTION
    ///////////////////////////////////////////////////////////

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int newSize;
        // Example: both specs AT_MOST, 400 wide and 250 tall, give a 250 by 250 view.
        if (width == MeasureSpec.EXACTLY && widthSize > 0) {
            newSize = widthSize;
        } else if (height == MeasureSpec.EXACTLY && heightSize > 0) {
            newSize = heightSize;
        } else {
            newSize = widthSize < heightSize ? widthSize : heightSize;
        }

        // Unlike the layout variants, this spec is always EXACTLY, so View's default measuring
        // takes newSize for both sides.
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
