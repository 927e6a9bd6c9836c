package net.quamera.business.utils;

import android.animation.ValueAnimator;
import android.content.Context;

public class ValueAnimatorCompat {
    /**
     * Reports the system setting; ValueAnimator.areAnimatorsEnabled exists from API level 26.
     */
    public static boolean areAnimatorsEnabled(Context context) {
        return ValueAnimator.areAnimatorsEnabled();
    }
}
