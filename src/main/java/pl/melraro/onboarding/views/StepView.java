/*
 * Draws a horizontal row of circular step indicators, one per step, with the current step shown in
 * a highlight colour. Each call to setPosition removes all child views and rebuilds them, painting
 * a filled circle into a bitmap that becomes each child's background. The step count, current step
 * and colours are kept in fields, so the one-argument setPosition and the colour setters can
 * redraw with them.
 */
package pl.melraro.onboarding.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import pl.melraro.onboarding.R;

public class StepView extends LinearLayout {

    /**
     * Starting step when XML gives none; steps count from 1, so 0 highlights no indicator.
     */
    private int DEFAULT_MIN = 0;
    private int DEFAULT_MAX = 4;

    private int mMax;
    /**
     * The highlighted indicator, counted from 1, kept so colour changes can redraw the same step.
     */
    private int mCurrentSelected = 1;
    private int mIndicatorSelectedColor;
    private int mIndicatorNotSelectedColor;
    private int mMarginBetweenIndicator;

    public StepView(Context context) {
        super(context);
        mMarginBetweenIndicator = getResources().getDimensionPixelSize(R.dimen.space_between_indicator);
        initViews(null, 0);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarginBetweenIndicator = getResources().getDimensionPixelSize(R.dimen.space_between_indicator);
        initViews(attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMarginBetweenIndicator = getResources().getDimensionPixelSize(R.dimen.space_between_indicator);
        initViews(attrs, defStyle);
    }

    /**
     * Colours are set before the attributes are read, while mMax is still 0, so that first redraw
     * adds no indicators until confViews sets mMax and redraws.
     */
    private void initViews(AttributeSet attrs, int defStyle) {
        setOrientation(HORIZONTAL);
        setDefaultIndicatorColor();
        findViews();
        confViews(attrs);
    }

    private void findViews() {

    }

    private void confViews(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StepView, 0, 0);
        try {
            mMax = a.getInt(R.styleable.StepView_maxSteps, DEFAULT_MAX);
            setPosition(a.getInt(R.styleable.StepView_step, DEFAULT_MIN), mMax);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    public void setPosition(int step, int max) {
        removeAllViews();
        mCurrentSelected = step;
        Resources res = getResources();
        final int indicatorSize = res.getDimensionPixelSize(R.dimen.hint_step_indicator_size);

        for(int i = 0; i < max; i++) {
            View indicator = new View(getContext());
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // With step 2 and max 4, only i == 1, the second circle, gets the selected colour; a
            // step outside 1..max leaves every circle unselected.
            paint.setColor(step - 1 == i ? mIndicatorSelectedColor : mIndicatorNotSelectedColor);

            Bitmap bitmap = Bitmap.createBitmap(indicatorSize, indicatorSize , Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            // Centre and radius are half the size so the circle fills the square bitmap; for an
            // odd size, integer division drops the half pixel.
            canvas.drawCircle(indicatorSize / 2, indicatorSize / 2, indicatorSize / 2, paint);

            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                indicator.setBackground(new BitmapDrawable(res, bitmap));
            } else {
                indicator.setBackgroundDrawable(new BitmapDrawable(res, bitmap));
            }

            LinearLayout.LayoutParams lp = new LayoutParams(indicatorSize, indicatorSize);
            // Only the second and later indicators get a left margin, so space appears between
            // dots but not before the first.
            if (i > 0) {
                lp.leftMargin = mMarginBetweenIndicator;
            }

            addView(indicator, lp);
        }
    }

    public void setPosition(int step) {
        setPosition(step, mMax);
    }

    public void setIndicatorColor(int selected, int notSelected) {
        mIndicatorSelectedColor = selected;
        mIndicatorNotSelectedColor = notSelected;
        setPosition(mCurrentSelected);
    }

    public void setDefaultIndicatorColor() {
        mIndicatorSelectedColor = Color.GREEN;
        mIndicatorNotSelectedColor = Color.WHITE;
        setPosition(mCurrentSelected);
    }
}
