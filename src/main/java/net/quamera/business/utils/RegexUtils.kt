/*
 * Holds two precompiled patterns: one matches runs of ASCII letters, digits, hyphens and spaces,
 * the other matches runs of any character that is not an ASCII letter or digit.
 */
package net.quamera.business.utils

object RegexUtils {

    val LETTERS_AND_DIGITS = "([a-zA-Z0-9- ])+".toRegex()

    val ALPHA_AND_DIGITS = "[^a-zA-Z0-9]+".toRegex()

}
