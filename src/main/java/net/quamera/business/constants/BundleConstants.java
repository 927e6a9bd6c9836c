/*
 * Holds two string key constants; the private constructor blocks instantiation.
 */
package net.quamera.business.constants;

public final class BundleConstants {

    public static final String DIALOG_SHOWING = "dialog_showing";
    public static final String FILE_OBJECT = "file";

    private BundleConstants() {
    }

}
