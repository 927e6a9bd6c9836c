/*
 * Two shared string constants: a locked-field marker and its display mask.
 */
package net.quamera.business.constants;

public final class AccessLevelConstants {
    public static final String FIELD_LOCKED = "LOCKED";
    public static final String FIELD_LOCKED_MASK = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022";
}
