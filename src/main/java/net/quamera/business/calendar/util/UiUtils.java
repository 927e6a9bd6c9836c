/*
 * Small view helpers: an orientation check, a screen size held in static fields set by its
 * setters, a view's rectangle on screen, and an overlap test against a list of rectangles.
 */
package net.quamera.business.calendar.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import java.util.List;

public final class UiUtils {

    /**
     * Shared across the whole process; both read 0 until setWidth and setHeight are called.
     */
    private static int mWidth;
    private static int mHeight;

    private UiUtils() {

    }

    public static boolean isLandscape(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        return isLandscape;
    }

    public static void setWidth(int width) {
        UiUtils.mWidth = width;
    }

    public static void setHeight(int height) {
        UiUtils.mHeight = height;
    }

    /**
     * Returns the stored value; context is not read.
     */
    public static int getScreenWidth(Context context) {
        return mWidth;
    }

    public static int getScreenHeight(Context context) {
        return mHeight;
    }

    /**
     * Screen coordinates from getLocationOnScreen, spanning the view's current width and height.
     * Before layout that size is 0.
     */
    public static Rect getViewLocationOnScreen(View view) {
        int[] location = new int[2];

        view.getLocationOnScreen(location);

        int viewX1 = location[0];
        int viewX2 = location[0] + view.getWidth();

        int viewY1 = location[1];
        int viewY2 = location[1] + view.getHeight();

        return new Rect(viewX1, viewY1, viewX2, viewY2);
    }

    /**
     * Stops at the first overlap, and an empty list gives false. Rect.intersects counts rectangles
     * that only touch at an edge as not overlapping.
     */
    public static boolean intersect(Rect rect, List<Rect> rects) {
        for (Rect target : rects) {
            if (Rect.intersects(target, rect)) {
                return true;
            }
        }

        return false;
    }
}
