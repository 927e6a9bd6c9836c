/*
 * Reports whether animators run: the platform answers on Android O and later, and older versions
 * read the global animator duration scale.
 */
package net.quamera.business.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class ValueAnimatorCompat {
    public static boolean areAnimatorsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        // A missing setting counts as 1, so animators are off only when the scale is exactly 0.
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }
}
