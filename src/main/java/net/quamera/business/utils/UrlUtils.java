/*
 * Builds a thumbnail address by inserting the requested size before the extension of an original
 * image URL.
 */
package net.quamera.business.utils;

import net.quamera.common.base.utils.StringUtils;

public class UrlUtils {

	public static int PHOTO_THUMBNAIL_BIG_SIZE = 250;
	public static int PHOTO_THUMBNAIL_MEDIUM_SIZE = 100;
	public static int PHOTO_THUMBNAIL_SMALL_SIZE = 50;

	public static String getThumbNailUrlFromOriginalUrl(String url, int width, int height) {

		// Splits at the last dot in the string. "a/b.jpg" with 100 and 100 becomes
		// "a/b_100x100.jpg". A URL with no dot gives -1, and substring throws.
		int dotPosition = url.lastIndexOf('.');
		String urlPrefix = url.substring(0, dotPosition);
		String urlSuffix = url.substring(dotPosition, url.length());

		return StringUtils.formatSafe("%s_%dx%d%s", urlPrefix, width, height, urlSuffix);
	}
}
