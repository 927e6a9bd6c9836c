/*
 * A text label styled entirely in code. Every constructor routes to initView, which applies an
 * oval background tinted label_background_blue, very dark gray text, horizontal padding, all caps
 * and a small font. No value from attrs is read.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

/**
 * View with rounded corners, blue background and all caps text used to display access level of staffer.
 */
public class StafferAccessLevelView extends ProximaView {

    public StafferAccessLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public StafferAccessLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public StafferAccessLevelView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        // The background must be set first so getBackground returns the oval drawable. The cast on
        // the next line requires oval_corners_background to inflate to a GradientDrawable, whose
        // fill setColor then replaces.
        setBackgroundResource(R.drawable.oval_corners_background);
        ((GradientDrawable) getBackground()).setColor(ContextCompat.getColor(getContext(), R.color.label_background_blue));
        setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
        // Padding is offset_medium on the left and right and zero on the top and bottom, so the
        // height depends on the text.
        setPadding(getResources().getDimensionPixelSize(R.dimen.offset_medium), 0, getResources().getDimensionPixelSize(R.dimen.offset_medium), 0);
        setAllCaps(true);
        setTextSize(getResources().getDimensionPixelSize(R.dimen.font_small));
    }
}
