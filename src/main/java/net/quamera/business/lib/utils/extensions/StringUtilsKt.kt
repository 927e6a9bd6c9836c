package net.quamera.business.lib.utils.extensions

import java.util.Locale

import net.quamera.business.lib.utils.StringUtils

/*
    Use StringUtils.formatSafe extension from common-base instead
*/
@Deprecated(
    message = "Use StringUtils.formatSafe extension from common-base instead"
)
fun String.Companion.formatSafe(formatString: String?, vararg args: Any?): String {
    // The spread operator passes each argument on. Without it, the whole array would arrive as a
    // single format argument.
    return StringUtils.formatSafe(formatString, *args)
}

/*
    Use StringUtils.formatSafe extension from common-base instead
*/
@Deprecated(
    message = "Use StringUtils.formatSafe extension from common-base instead"
)
fun String.Companion.formatSafe(locale: Locale, formatString: String?, vararg args: Any?): String {
    return StringUtils.formatSafe(locale, formatString, *args)
}


/*
    Use StringUtils.letNotEmpty extension from common-base instead
*/
@Deprecated(
    message = "Use StringUtils.letNotEmpty extension from common-base instead"
)
/**
 * The block runs only for a non-empty string. Null or "" gives null, and so does a block that
 * returns null.
 */
inline fun <R> String?.letNotEmpty(block: (String) -> R): R? {
    return if (!isNullOrEmpty()) {
        block(this)
    } else null
}

/*
    Use StringUtils.ifNullOrEmpty extension from common-base instead
*/
@Deprecated(
    message = "Use StringUtils.ifNullOrEmpty extension from common-base instead"
)
/**
 * defaultValue is invoked only when the receiver is null or empty.
 */
inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String {
    return if (!isNullOrEmpty()) this else defaultValue()
}

/**
 * Returns true if the query is null or empty or the receiver contains it; false if the receiver is null otherwise.
 * [ignoreCase] - Whether the comparison should ignore case differences. Default true.
 */
@Deprecated(
    message = "Use StringUtils.safeContains extension from common-base instead"
)
/**
 * For example, null.safeContains("") is true, null.safeContains("a") is false, and
 * "Abc".safeContains("b") is true.
 */
fun String?.safeContains(query: String?, ignoreCase: Boolean = true): Boolean {
    return if(query.isNullOrEmpty()) true else this?.contains(query, ignoreCase) ?: false
}

/**
 * Check if two strings are equal, treating a null string as an empty one.
 */
@Deprecated(
    message = "Use StringUtils.safeEquals extension from common-base instead"
)
fun String?.safeEquals(other: String?): Boolean {
    return (this ?: "") == (other ?: "")
}
