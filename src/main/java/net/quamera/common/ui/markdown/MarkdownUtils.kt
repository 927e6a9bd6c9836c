/*
 * Builds a Spanned from light markdown one line at a time. A leading "- " or "* " is stripped and
 * the line gets a BulletSpan. Each **…** or *…* run is copied without its asterisks and gets a
 * bold or italic StyleSpan. With removeFormatting the same plain text comes out with no spans set.
 */
package net.quamera.common.ui.markdown

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.StyleSpan

/**
 * Turns the light markdown of service and business descriptions into styled text: **bold**,
 * *italic* and lines starting with "- " or "* " as bullets.
 */
object MarkdownUtils {

    /**
     * Bold is the first alternative, so "**a**" is read as bold "a" and not as an italic match of
     * "*a". The lazy .+? ends each run at the nearest closing marker.
     */
    private val emphasis = Regex("""\*\*(.+?)\*\*|\*(.+?)\*""")

    /**
     * With removeFormatting the markup is dropped and the plain text kept.
     */
    fun format(context: Context, text: String?, removeFormatting: Boolean = false): Spanned {
        val builder = SpannableStringBuilder()
        // A null text becomes one empty line, which gives an empty result. A newline is added back
        // only between lines.
        text.orEmpty().lines().forEachIndexed { index, rawLine ->
            if (index > 0) builder.append('\n')
            val bullet = rawLine.startsWith("- ") || rawLine.startsWith("* ")
            val line = if (bullet) rawLine.drop(2) else rawLine
            val lineStart = builder.length
            var position = 0
            emphasis.findAll(line).forEach { match ->
                builder.append(line, position, match.range.first)
                val bold = match.groups[1]?.value
                val start = builder.length
                builder.append(bold ?: match.groups[2]?.value.orEmpty())
                if (!removeFormatting) {
                    builder.setSpan(StyleSpan(if (bold != null) Typeface.BOLD else Typeface.ITALIC), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // range.last is inclusive, hence the +1. In "x *y* z" the match covers 2..4, the
                // italic span wraps "y", and copying resumes at 5.
                position = match.range.last + 1
            }
            builder.append(line, position, line.length)
            if (bullet && !removeFormatting) {
                builder.setSpan(BulletSpan(), lineStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }
}
