package net.quamera.business.lib.utils;

/** The Java callers' name for {@link StringUtils}: the same helpers. */
public final class StringJavaUtils extends StringUtils {

    private StringJavaUtils() {
    }
}
