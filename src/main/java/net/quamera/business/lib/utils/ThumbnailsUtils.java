/*
 * Appends a size query to image URLs so that the requested thumbnail suits the device. The Context
 * overloads lazily call init once. init reads the display width in pixels and the density, and
 * stores the chosen size strings in static fields shared by every caller. The int-width overloads
 * pick a size from the given width and never touch that state. Every path ends in getThumbnailUrl,
 * which does the appending.
 */
package net.quamera.business.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import net.quamera.business.lib.data.business.images.Image;

@Deprecated
@kotlin.Deprecated(message = "Use ThumbnailsUtils from common-base instead")
public final class ThumbnailsUtils {

    private static final String COVER_750 = "750x500";
    private static final String COVER_640 = "640x427";
    private static final String EMAIL_SIZE = "640x365";
    private static final String SQUARE_360 = "360x360";
    private static final String SQUARE_240 = "240x240";
    private static final String SQUARE_150 = "150x150";
    private static final String SQUARE_100 = "100x100";
    private static final String SQUARE_70 = "70x70";
    private static final String SQUARE_750 = "750x750";
    private static final String SQUARE_1170 = "1170x1170";
    private static final String IMAGE_360 = "360x0";
    private static final String IMAGE_750 = "750x0";
    private static final String IMAGE_1170 = "1170x0";

    /**
     * These fields are written only by init and read by the Context overloads. Screen width picks
     * coverSize, imageSize and squareLargeSize; density picks squareSize and squareSmallSize.
     */
    private static String coverSize;
    private static String imageSize;
    private static String squareSize;
    private static String squareSmallSize;
    private static String squareLargeSize;

    /**
     * Once this is true, init is skipped. The sizes then stay those chosen from the first
     * Context's metrics, even if the width changes later, for example after rotation.
     */
    private static boolean initDone = false;

    private ThumbnailsUtils() {
    }

    private static void init(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // The thresholds are inclusive. A 1080 px wide screen fails 1170 but passes 750, giving
        // 750x0, 750x500 and 750x750. Below 360 px no branch matches, so these three fields stay
        // null and the URL ends in size=null.
        if (width >= 1170) {
            imageSize = IMAGE_1170;
            coverSize = COVER_750;
            squareLargeSize = SQUARE_1170;
        } else if (width >= 750) {
            imageSize = IMAGE_750;
            coverSize = COVER_750;
            squareLargeSize = SQUARE_750;
        } else if (width >= 640) {
            imageSize = IMAGE_750;
            coverSize = COVER_640;
            squareLargeSize = SQUARE_750;
        } else if (width >= 360) {
            imageSize = IMAGE_360;
            coverSize = COVER_640;
            squareLargeSize = SQUARE_360;
        }

        float density = metrics.density;
        // Density 3.0 gives 240x240 and 150x150, and 2.0 gives 150x150 and 100x100. Anything under
        // 1.5 falls to 100x100 and 70x70.
        if (density >= 2.5f) {
            squareSize = SQUARE_240;
            squareSmallSize = SQUARE_150;
        } else if (density >= 1.5f) {
            squareSize = SQUARE_150;
            squareSmallSize = SQUARE_100;
        } else {
            squareSize = SQUARE_100;
            squareSmallSize = SQUARE_70;
        }
        initDone = true;
    }

    public static String getThumbnailImageUrl(Context ctx, String url) {
        if (!initDone) {
            init(ctx);
        }
        return getThumbnailUrl(url, imageSize);
    }

    /**
     * Unlike init, this uses strict comparisons. A width of 750 maps to 750x0, and only 751 and up
     * get 1170x0. A width of 360 or less, including zero or negative values, gives 360x0.
     */
    public static String getThumbnailImageUrl(String url, int width) {
        String size;
        if (width > 750) {
            size = IMAGE_1170;
        } else if (width > 360) {
            size = IMAGE_750;
        } else {
            size = IMAGE_360;
        }
        return getThumbnailUrl(url, size);
    }

    public static String getThumbnailCoverUrl(Context ctx, String url) {
        if (!initDone) {
            init(ctx);
        }
        return getThumbnailUrl(url, coverSize);
    }

    /**
     * The image must be non-null. Its URL then goes through the same null-or-empty check as the
     * String overloads.
     */
    public static String getThumbnailCoverUrl(Context ctx, Image image) {
        if (!initDone) {
            init(ctx);
        }
        return getThumbnailUrl(image.getUrl(), coverSize);
    }

    public static String getThumbnailSquareUrl(Context ctx, Image image) {
        if (!initDone) {
            init(ctx);
        }
        return getThumbnailUrl(image.getUrl(), squareSize);
    }

    public static String getThumbnailSquareUrl(Context ctx, String url) {
        if (!initDone) {
            init(ctx);
        }
        return getThumbnailUrl(url, squareSize);
    }

    public static String getThumbnailSmallSquareUrl(Context ctx, String url) {
        if (!initDone) {
            init(ctx);
        }
        return getThumbnailUrl(url, squareSmallSize);
    }

    public static String getThumbnailLargeSquareUrl(Context ctx, String url) {
        if (!initDone) {
            init(ctx);
        }
        return getThumbnailUrl(url, squareLargeSize);
    }

    /**
     * This uses the same cut-offs as the width-based image overload but returns square sizes, so a
     * width of 400 gives 750x750.
     */
    public static String getThumbnailSquareUrl(String url, int width) {
        String size;
        if (width > 750) {
            size = SQUARE_1170;
        } else if (width > 360) {
            size = SQUARE_750;
        } else {
            size = SQUARE_360;
        }

        return getThumbnailUrl(url, size);
    }

    /**
     * A null or empty URL returns null. Otherwise the size is added as a query ("&" when the URL
     * already has one), so "a.jpg" with 360x0 becomes "a.jpg?size=360x0".
     */
    private static String getThumbnailUrl(String url, String size) {
        if (!StringJavaUtils.isNullOrEmpty(url)) {
            String thumbnailUrl = url + (url.contains("?") ? "&" : "?") + "size=" + size;
            Log.d("ThumbnailsUtils", "Returning " + thumbnailUrl);
            return thumbnailUrl;
        } else {
            return null;
        }
    }
}
