/*
 * Produces blurred bitmaps of a single view or of an activity's window. Each public entry point
 * first draws the pixels into a bitmap, then hands it to the private blur, which shrinks it to 40%
 * and runs RenderScript's intrinsic blur on it. One static slot carries a pre-blurred window
 * capture from blurToCache to blurFromCache. blurFromCache blurs that stored bitmap a second time
 * and empties the slot, so each cached capture is returned once.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    /**
     * Downscale factor applied before blurring. A 1080x1920 capture becomes 432x768, so every
     * result is smaller than its source.
     */
    private static final float BITMAP_SCALE = 0.4f;
    /**
     * Radius is measured in pixels of the already scaled bitmap. ScriptIntrinsicBlur accepts radii
     * above 0 and up to 25.
     */
    private static final float BLUR_RADIUS = 10f;

    /**
     * Shared by all callers and holds at most one bitmap. Each blurToCache overwrites it, and a
     * read sets it back to null.
     */
    private static Bitmap mCachedBitmap;

    public static void blurToCache(Activity activity) {
        Bitmap screenBitmap = getScreenshot(activity, 0);
        Bitmap blurredBitmap = blur(activity, screenBitmap);
        mCachedBitmap = blurredBitmap;
    }

    /**
     * Returns null when nothing is cached. Otherwise the cached bitmap was already scaled and
     * blurred once, so the result is scaled to 0.4 * 0.4 = 0.16 of the capture size and blurred
     * twice.
     */
    public static Bitmap blurFromCache(Context context) {
        if (mCachedBitmap != null) {
            Bitmap blurredBitmap = blur(context, mCachedBitmap);
            mCachedBitmap = null;
            return blurredBitmap;
        }
        return null;
    }

    /**
     * Draws the view at its current laid-out width and height.
     */
    public static Bitmap blur(View view) {
        Bitmap screenBitmap = getScreenshot(view);
        Bitmap blurredBitmap = blur(view.getContext(), screenBitmap);
        return blurredBitmap;
    }

    /**
     * subtractHeight removes that many pixels from the bottom of the window capture before
     * blurring.
     */
    public static Bitmap blur(Activity activity, int subtractHeight) {
        Bitmap screenBitmap = getScreenshot(activity, subtractHeight);
        Bitmap blurredBitmap = blur(activity, screenBitmap);
        return blurredBitmap;
    }

    public static Bitmap blur(Activity activity){
        return blur(activity, 0);
    }

    /**
     * U8_4 matches the four 8-bit channels of ARGB_8888 bitmaps. The RenderScript context, script
     * and allocations are created and destroyed inside each call, so nothing outlives it.
     */
    private static Bitmap blur(Context context, Bitmap screenBitmap) {
        // scaled bitmap - we will perform the blurring using that, filtering smaller area makes it easier for renderScript
        Bitmap smallBitmap = Bitmap.createScaledBitmap(
                screenBitmap,
                Math.round(screenBitmap.getWidth() * BITMAP_SCALE),
                Math.round(screenBitmap.getHeight() * BITMAP_SCALE),
                false);
        // destination bitmap - it will hold the blurred result
        Bitmap blurredBitmap = Bitmap.createBitmap(smallBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, smallBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);

        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes into the output allocation, and copyTo moves those pixels back into the
        // bitmap that is returned.
        tmpOut.copyTo(blurredBitmap);

        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return blurredBitmap;
    }

    private static Bitmap getScreenshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Crops the decor view's drawing cache. The top of the visible display frame is treated as the
     * status bar height, and the crop size comes from the default display. For example, a
     * 1080x1920 display with a frame top of 63 and subtractHeight 0 gives a 1080x1857 bitmap taken
     * from row 63 down.
     */
    private static Bitmap getScreenshot(Activity activity, int subtractHeight) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap b1 = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight - subtractHeight);
        // The crop is taken before the cache is released, and the drawing cache stays enabled on
        // the decor view.
        view.destroyDrawingCache();
        return b;
    }

}
