/*
 * Static text helpers. Most pass straight to the common-base class; the null guards, the locale
 * overload of formatSafe, whitespace removal and joining with a space are done here.
 * StringJavaUtils extends it, which the protected constructor allows.
 */
package net.quamera.business.lib.utils;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The lib's string helpers. Those that common-base has too go on to it
 * (net.quamera.common.base.utils.StringUtils).
 */
public class StringUtils {

    protected StringUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String formatSafe(String formatString, Object... args) {
        return net.quamera.common.base.utils.StringUtils.formatSafe(formatString, args);
    }

    /** As {@link #formatSafe(String, Object...)}, in the given locale. */
    public static String formatSafe(Locale locale, String formatString, Object... args) {
        // A null format gives an empty string rather than null, unlike capitalizeFirstLetter and
        // removeSpaces.
        if (formatString == null) {
            return "";
        }
        try {
            // A format that doesn't fit its arguments, such as %d given a String or a missing
            // argument, throws IllegalFormatException, and the raw format string is returned
            // instead.
            return String.format(locale, formatString, args);
        } catch (IllegalFormatException e) {
            return formatString;
        }
    }

    /** Null for null or empty text, else the text as a String. */
    public static String getNullIfEmpty(CharSequence text) {
        return isNullOrEmpty(text) ? null : text.toString();
    }

    /** "" for null. */
    public static String getNotNull(String text) {
        return text == null ? "" : text;
    }

    public static String capitalizeFirstLetter(String text) {
        // Null returns here, before the common-base call is made.
        return text == null ? null : net.quamera.common.base.utils.StringUtils.capitalizeFirstLetter(text);
    }

    public static String getTextOnlyAsciiLetters(String text) {
        return net.quamera.common.base.utils.StringUtils.getTextOnlyAsciiLetters(text);
    }

    /** Drops every whitespace character. */
    public static String removeSpaces(String text) {
        // \s is the regex whitespace class, so "12 34\n5" becomes "12345".
        return text == null ? null : text.replaceAll("\\s", "");
    }

    public static String padInt(int value) {
        return net.quamera.common.base.utils.StringUtils.padInt(value);
    }

    public static boolean safeEquals(String first, String second) {
        return net.quamera.common.base.utils.StringUtils.safeEquals(first, second);
    }

    public static boolean safeContains(String text, String query) {
        return net.quamera.common.base.utils.StringUtils.safeContains(text, query);
    }

    /** The non-empty values joined with a space; "" when both are empty. */
    public static String format2ValuesWithSpace(String value1, String value2) {
        // getNotNull turns a null first value into an empty start, so no leading space appears.
        StringBuilder builder = new StringBuilder(getNotNull(value1));
        // ("A", "B") gives "A B", (null, "B") gives "B", and ("A", "") gives "A".
        if (!isNullOrEmpty(value2)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(value2);
        }
        return builder.toString();
    }

    /** "A • B", the two values joined with a dot between spaces. */
    public static String format2ValuesWithDot(String value1, String value2) {
        return net.quamera.common.base.utils.StringUtils.format2Values(value1, value2,
                net.quamera.common.base.utils.StringUtils.Format2Values.DOT_WITH_SPACES);
    }

    /** "A • B • C". */
    public static String format3ValuesWithDot(String value1, String value2, String value3) {
        return net.quamera.common.base.utils.StringUtils.format3Values(value1, value2, value3,
                net.quamera.common.base.utils.StringUtils.Format3Values.DOT_WITH_SPACES);
    }

    /** "A - B". */
    public static String format2ValuesWithDash(String value1, String value2) {
        return net.quamera.common.base.utils.StringUtils.format2Values(value1, value2,
                net.quamera.common.base.utils.StringUtils.Format2Values.DASH_WITH_SPACES);
    }

    /** "A (B)". */
    public static String format2ValuesWithBrackets(String value1, String value2) {
        return net.quamera.common.base.utils.StringUtils.format2Values(value1, value2,
                net.quamera.common.base.utils.StringUtils.Format2Values.BRACKETS_WITH_SPACE);
    }
}
