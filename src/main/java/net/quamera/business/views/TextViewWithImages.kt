/*
 * Replaces [img src=name/] tokens with ImageSpans of the drawable resource of that name, drawn as
 * squares one line high. Each setText wraps the text in a new Spannable, clears the old image
 * spans inside each token and adds new ones. A styled attribute decides whether the line spacing
 * multiplier scales the images.
 */
package net.quamera.business.views

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.roundToInt
import net.quamera.business.R

class TextViewWithImages : AppCompatTextView {

    private var includeLineSpacingMultiplier = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        context.obtainStyledAttributes(
            attrs, R.styleable.TextViewWithImages, 0, 0
        ).run {
            // Index 0 of the TextViewWithImages styleable; true when the attribute is absent.
            includeLineSpacingMultiplier =
                getBoolean(0, true)
            recycle()
        }
        // The super constructor already called setText while this field still held the JVM default
        // false, so the text is set again here to size the images with the multiplier.
        if (includeLineSpacingMultiplier) {
            setText(text, BufferType.SPANNABLE)
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        // Images are sized from the line height, e.g. a lineHeight of 20 with a multiplier of 1.5
        // gives 30 pixels.
        var lineHeight: Float = lineHeight.toFloat()
        if (includeLineSpacingMultiplier) {
            lineHeight *= lineSpacingMultiplier
        }
        // The caller's buffer type is ignored; the text is always stored as SPANNABLE.
        super.setText(getTextWithImages(context, text, lineHeight), BufferType.SPANNABLE)
    }

    private fun getTextWithImages(context: Context, text: CharSequence, height: Float): Spannable {
        val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(text)
        // Any failure is printed, and the text is returned with the images that were set before
        // it.
        try {
            addImages(context, spannable, height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spannable
    }

    private fun addImages(context: Context, spannable: Spannable, height: Float) {
        // Matches the literal [img src= and /] around a lazily matched group of letters, digits
        // and underscores, e.g. [img src=ic_star/] captures ic_star.
        val refImg: Pattern = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E")
        val matcher: Matcher = refImg.matcher(spannable)
        while (matcher.find()) {
            var set = true
            // Image spans lying wholly inside the token are removed so that repeated setText calls
            // do not stack images; a span reaching outside the token means no new image is set for
            // it.
            val spans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan::class.java)
            if (spans != null) {
                for (span in spans) {
                    if (spannable.getSpanStart(span) >= matcher.start() &&
                        spannable.getSpanEnd(span) <= matcher.end()
                    ) {
                        spannable.removeSpan(span)
                    } else {
                        set = false
                    }
                }
            }
            if (set) {
                val resId: CharSequence = spannable.subSequence(
                    matcher.start(1),
                    matcher.end(1)
                ).toString()

                // trims leading and trailing whitespace from the resource name
                var i = 0
                var j = resId.length - 1
                var isStarted = false
                var isStopped = false
                while (!isStopped && i <= j) {
                    val charTmp = if (isStarted) resId[j] else resId[i]
                    val isBlank = charTmp.code <= ' '.code

                    if (!isStarted) {
                        if (!isBlank) {
                            isStarted = true
                        } else {
                            i++
                        }
                    } else {
                        if (!isBlank) {
                            isStopped = true
                        } else {
                            j--
                        }
                    }
                }

                val text = resId.subSequence(i, j + 1).toString()

                // Looks the name up as a drawable in this app's package. An unknown name yields 0,
                // so ContextCompat.getDrawable throws, and the catch in getTextWithImages ends the
                // loop.
                val imgRes = context.resources.getIdentifier(
                    text,
                    "drawable",
                    context.packageName
                )
                val drawable = ContextCompat.getDrawable(context, imgRes)
                if (drawable != null) {
                    // Bounds run from -height to 0 vertically, e.g. a height of 30 gives (0, -30,
                    // 30, 0): a 30 by 30 square above the origin.
                    drawable.setBounds(0, (-height).roundToInt(), height.roundToInt(), 0)
                    val span = ImageSpan(drawable)
                    spannable.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
