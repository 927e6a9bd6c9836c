/*
 * Static UI helpers: orientation and device-class checks from resources, a screen width and height
 * that callers store and read back, a view's on-screen bounds and overlap tests, and removal of a
 * global layout listener across API levels. The size getters ignore their Context and return
 * whatever setWidth and setHeight last stored, which is 0 until they are called, so those setters
 * must run first.
 */
package pl.melraro.calendar.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

import pl.melraro.calendar.R;

public final class UiUtils {
    /**
     * Process-wide values shared by every caller, written only by the setters.
     */
    private static int mWidth;
    private static int mHeight;

    private UiUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setWidth(int width) {
        UiUtils.mWidth = width;
    }

    public static void setHeight(int height) {
        UiUtils.mHeight = height;
    }

    public static int getScreenWidth(Context context) {
        return mWidth;
    }

    public static int getScreenHeight(Context context) {
        return mHeight;
    }

    public static boolean isMobile(Context context) {
        return context.getResources().getBoolean(R.bool.is_mobile);
    }

    /**
     * Screen coordinates come from getLocationOnScreen, and the size comes from the view's current
     * layout, so a view not yet laid out gives an empty Rect.
     */
    public static Rect getViewLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];
        int w = view.getWidth();
        int h = view.getHeight();

        return new Rect(x, y, x + w, y + h);
    }

    /**
     * Returns on the first overlap, and returns false for an empty list. Rect.intersects does not
     * count rectangles that only touch at an edge.
     */
    public static boolean intersect(Rect r1, List<Rect> all) {
        for(Rect r : all) {
            if(Rect.intersects(r, r1)) {
                return true;
            }
        }
        return false;
    }

    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Before API 16, only the deprecated removeGlobalOnLayoutListener exists.
        if (Build.VERSION.SDK_INT < 16) {
            //noinspection deprecation
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

}
