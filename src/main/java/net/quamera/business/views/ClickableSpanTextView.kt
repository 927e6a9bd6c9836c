/*
 * Shows HTML text whose links report a tag to a listener instead of opening a URL.
 * setSpannableText parses the HTML, copies its plain text, and rebuilds every span on the copy.
 * Each URLSpan is swapped for a CallbackSpan, and every span's range is coloured. Tapping such a
 * span checks its href, and for hrefs starting with "clickable" it passes the part after the first
 * colon to the listener.
 */
package net.quamera.business.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.utils.ContextUtils

class ClickableSpanTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var listener: Listener? = null

    init {
        setLinksClickable(true)
        // Without a LinkMovementMethod, ClickableSpan.onClick would not be called on touch.
        movementMethod = LinkMovementMethod.getInstance()
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ClickableSpanTextView, 0, 0)
        if (styledAttrs.hasValue(0)) {
            setSpannableText(styledAttrs.getString(0).orEmpty())
        }
        styledAttrs.recycle()
    }

    @JvmOverloads
    fun setSpannableText(text: String, linksColor: Int = R.color.gray_very_dark) {
        val spannableText = ContextUtils.fromHtml(text)
        val message = SpannableString(spannableText.toString())
        spannableText.getSpans(0, spannableText.length, Any::class.java).forEach { span ->
            assignSpan(spannableText, message, span, linksColor)
        }
        setText(message)
    }

    private fun assignSpan(
        spannableText: Spanned, message: SpannableString, span: Any, linksColor: Int
    ) {
        val start = spannableText.getSpanStart(span)
        val end = spannableText.getSpanEnd(span)
        val flags = spannableText.getSpanFlags(span)
        if (span is URLSpan) {
            message.setSpan(CallbackSpan(span.url), start, end, flags)
        } else {
            message.setSpan(span, start, end, flags)
        }
        // Every span gets the colour, not only links, so bold or italic ranges are coloured too;
        // linksColor is a colour resource id, not a colour value.
        message.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, linksColor)), start, end, flags
        )
    }

    fun interface Listener {

        fun onSpanClicked(spanTag: String)
    }

    private inner class CallbackSpan(url: String) : ClickableSpan() {
        private val data: String = url.substring(0)
        override fun onClick(arg0: View) {
            if (data.startsWith("clickable")) {
                // Example: "clickable:terms" gives "terms", "clickable:a:b" gives "a", and a bare
                // "clickable" makes no call.
                val info = data.split(":").toTypedArray()
                if (info.size > 1) {
                    val id = info[1]
                    listener?.onSpanClicked(id)
                }
            }
        }

        override fun updateDrawState(tp: TextPaint) {
            // Links keep the colour set by the colour span but lose the default underline.
            tp.isUnderlineText = false
        }
    }
}
