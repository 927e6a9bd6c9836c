/*
 * Holds a single string constant; its private constructor blocks instantiation.
 */
package net.quamera.business.constants;

public final class CacheConstants {

    public static final String CACHE_DIR = "cache";

    private CacheConstants() {
    }
}
