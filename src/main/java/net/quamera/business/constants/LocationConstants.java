/*
 * Holds two long update thresholds, both zero; the private constructor blocks instantiation.
 */
package net.quamera.business.constants;

public final class LocationConstants {

    public static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0; // in Meters
    public static final long MIN_TIME_BETWEEN_UPDATES = 0; // in Milliseconds

    private LocationConstants() {
    }
}
