/*
 * A LinearLayout that always measures itself as a square. It picks one side length from the
 * incoming width and height specs and passes that same spec to the superclass for both dimensions.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    //region constructors

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //endregion

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int choosenDimension;
        // A positive exact width wins, then a positive exact height, and otherwise the smaller
        // size. For example, width AT_MOST 400 with height EXACTLY 300 gives 300. Width AT_MOST
        // 200 with height AT_MOST 500 gives 200.
        if ((widthMode == View.MeasureSpec.EXACTLY) && (widthSize > 0)) {
            choosenDimension = widthSize;
        } else if ((heightMode == View.MeasureSpec.EXACTLY) && (heightSize > 0)) {
            choosenDimension = heightSize;
        } else if (widthSize < heightSize) {
            choosenDimension = widthSize;
        } else {
            choosenDimension = heightSize;
        }

        // The width's mode is reused for both sides, so the height spec takes on the width's mode
        // even when the height was the exact one.
        int newMeasureSpec = View.MeasureSpec.makeMeasureSpec(choosenDimension, widthMode);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
