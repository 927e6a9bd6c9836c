/*
 * String helpers shared by the onboarding logic, chiefly a placeholder formatter that does not
 * throw on missing or mismatched arguments.
 */
package net.quamera.kmp.business.onboarding.logic.utils

object StringUtils {
    const val EMPTY = ""
    const val NEW_LINE = "\n"

    fun String?.formatSafe(vararg args: Any?): String {
        if (this == null) return EMPTY

        var result: String = this
        var argIndex = 0

        // Only %s and %d are recognised; other sequences such as %f stay in the text as written.
        val placeholders = "%[sd]".toRegex().findAll(this).toList()

        var offset = 0
        placeholders.forEach { match ->
            val placeholder = match.value
            // offset tracks how much earlier replacements have lengthened or shortened result,
            // shifting the positions found in the original string. For "%s=%d" with ("abc", 5),
            // the first replacement adds one character, so %d moves from 3..4 to 4..5, giving
            // "abc=5".
            val index = match.range.first + offset
            val endIndex = match.range.last + offset + 1

            // A missing argument, a null for %s, or a non-Number for %d each becomes an empty
            // string.
            val replacement = if (argIndex < args.size) {
                when {
                    placeholder == "%s" -> args[argIndex]?.toString() ?: ""
                    placeholder == "%d" -> {
                        val arg = args[argIndex]
                        if (arg is Number) {
                            arg.toString()
                        } else {
                            ""
                        }
                    }

                    else -> ""
                }
            } else {
                ""
            }

            result = result.replaceRange(index, endIndex, replacement)
            offset += replacement.length - placeholder.length
            argIndex++
        }

        return result
    }

    /**
     * The same as text.formatSafe(args), for callers that pass the text as the first argument.
     */
    @JvmName("formatSafeText")
    fun formatSafe(text: String?, vararg args: Any?): String = text.formatSafe(*args)

    inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String {
        return if (this.isNullOrEmpty()) defaultValue() else this
    }
}
