/*
 * Wraps the first case-insensitive match of a substring in bold tags for display.
 */
package net.quamera.kmp.business.onboarding.logic.utils

object TextUtils {
    fun getTextWithBoldSubstring(text: String?, substringText: String?): String {
        if (text.isNullOrEmpty() || substringText.isNullOrEmpty() || !text.contains(
                substringText, ignoreCase = true)) {
            // Null or empty inputs, or no match, return the text unchanged, with null becoming
            // empty.
            return text.orEmpty()
        }

        val index = text.indexOf(substringText, startIndex = 0, ignoreCase = true)
        val highlightStart = index
        val highlightEnd = highlightStart + substringText.length

        val beforeHighlight = text.substring(0, highlightStart)
        // The highlighted part keeps the text's own casing: ("Hair Cut", "cut") gives Hair
        // followed by Cut wrapped in bold tags.
        val highlighted = text.substring(highlightStart, highlightEnd)
        val afterHighlight = text.substring(highlightEnd)

        return beforeHighlight + "<b>" + highlighted + "</b>" + afterHighlight
    }
}
