/*
 * Scales a view vertically while moving its bottom margin in step, and asks the parent to lay out
 * again on each frame so nearby views follow the changing size.
 */
package net.quamera.business.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public class ScaleWithUpdateLayoutAnimation extends ScaleAnimation {

    private final String TAG = "ScaleWithUpdateLayoutAnimation";

    private View mView;
    private ViewGroup.MarginLayoutParams mLayoutParams;
    private int mMarginBottomFromY;
    private int mMarginBottomToY;

    public ScaleWithUpdateLayoutAnimation(float fromY, float toY, int pivotYType, float pivotYValue, View view, int modify) {
        // The horizontal scale stays at 1, so only the Y scale runs from fromY to toY around the
        // given pivot.
        super(1f, 1f, fromY, toY, Animation.RELATIVE_TO_SELF, 0f, pivotYType, pivotYValue);

        mView = view;

        mLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // The margin runs the opposite way: with fromY 0, toY 1 and modify 200 it goes from -200
        // to 0.
        mMarginBottomFromY = (int) (-toY * modify);
        mMarginBottomToY   = (int) (-fromY * modify);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Set visible on every frame, so a view that starts hidden appears once the animation
        // runs.
        mView.setVisibility(View.VISIBLE);

        super.applyTransformation(interpolatedTime, t);

        if (interpolatedTime <= 1) {
            final int newMarginBottom = mMarginBottomFromY + (int)((mMarginBottomToY - mMarginBottomFromY) * interpolatedTime);

            mLayoutParams.setMargins(mLayoutParams.leftMargin, mLayoutParams.topMargin, mLayoutParams.rightMargin, newMarginBottom);

            // Changing margins does not move siblings until the parent lays out again. This
            // assumes the view has a parent and MarginLayoutParams.
            mView.getParent().requestLayout();
        }
    }
}
