/*
 * Holds two package names and builds a store link and a package: URI from them by concatenation.
 */
package net.quamera.business.constants;

public class VersionConstants {
    public static final String PACKAGE_NAME = "net.quamera.business";
    /**
     * This is a constant expression, so callers inline the joined text and must be recompiled if
     * PACKAGE_NAME changes.
     */
    public static final String PLAY_STORE_APP_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
    public static final String OBSOLETE_PACKAGE_NAME = "pl.melraro.quamera.business";
    public static final String OBSOLETE_PACKAGE_URI_NAME = "package:" + OBSOLETE_PACKAGE_NAME;
}
