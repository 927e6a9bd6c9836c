package net.quamera.business.constants;

public final class UiConstants {
    /** Splash screen delay/duration in milliseconds */
    public static final int SPLASH_TIME = 3 * 1000;

    /** Default zoom level for map. */
    public static final float DEFAULT_MAP_ZOOM_LEVEL = 16.f;

    /** Default time for new event, in minutes */
    public static final int NEW_EVENT_TIME_IN_MIN = 30;

    /**
     * Photo height is width times this ratio. A 340 px wide photo is 250 px tall.
     */
    public static final float SERVICE_PHOTOS_HEIGHT_TO_WIDTH_RATIO = 0.7352941f;

    /**
     * Both hours are 24-hour "HH:mm" text.
     */
    public static final String BUSINESS_DEFAULT_OPEN_HOUR_STRING = "10:00";
    public static final String BUSINESS_DEFAULT_CLOSE_HOUR_STRING = "19:00";

    // avoid instantiation
    private UiConstants() {
    }
}
