/*
 * Builds sized photo URLs by inserting a suffix such as _50x50 or _100x100 before the last dot of
 * the given URL.
 */
package net.quamera.business.utils;

import net.quamera.business.lib.utils.StringJavaUtils;

public class PhotoUtils {

    private static final String SIZE_50_X_50 = "_50x50";
    private static final String SIZE_100_X_100 = "_100x100";

    public static String getPhoto50x50(String photoUrl) {
        return getPhotoForSize(photoUrl, SIZE_50_X_50);
    }

    public static String getPhoto100x100(String photoUrl) {
        return getPhotoForSize(photoUrl, SIZE_100_X_100);
    }

    /**
     * Null or empty input, and input without any dot, are returned unchanged; otherwise, e.g.
     * photos/a.jpg becomes photos/a_50x50.jpg.
     */
    private static String getPhotoForSize(String photoUrl, String size) {
        if (StringJavaUtils.isNullOrEmpty(photoUrl)) {
            return photoUrl;
        }

        int lastDotInd = photoUrl.lastIndexOf(".");
        if (lastDotInd < 0) {
            return photoUrl;
        }
        String result = photoUrl.substring(0, lastDotInd) + size + photoUrl.substring(lastDotInd, photoUrl.length());

        return result;
    }
}
