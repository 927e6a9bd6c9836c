/*
 * Turns the text of a text view into a copy in which web URLs, email addresses and phone numbers
 * become clickable spans. Before that, it trims trailing punctuation and unbalanced brackets that
 * Linkify took into a link. Each URLSpan is swapped for a LinkClickSpan built from the trimmed
 * text and URL. emitLinkClick is the public entry that wraps a clicked link in LinkClickData and
 * sends it on the notifier's channel. The LinkMovementMethod installed in init is what delivers
 * touches to those spans.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.chat.LinkSource
import ai.priledex.obfs.links.ChannelUrlClickNotifier
import ai.priledex.obfs.links.LinkClickData
import ai.priledex.obfs.links.UrlClickNotifier
import ai.priledex.chat.render.AnimationConfigLookup
import ai.priledex.chat.render.LinkClickSpan
import ai.priledex.obfs.widget.LinkPunctuation
import ai.priledex.obfs.widget.SanitizedUrl

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

internal class TextViewWithClickableLinks @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access through AnimationConfigLookup.
     */
    private val urlClickNotifier: UrlClickNotifier by lazy(AnimationConfigLookup)
    private val linkifyFlags = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS

    init {
        linksClickable = true
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null or empty text skips linkifying and is passed to the superclass as it is.
        val spannable = if (text.isNullOrEmpty()) null else SpannableStringBuilder.valueOf(text)
        spannable?.let {
            Linkify.addLinks(it, linkifyFlags)

            val spans = it.getSpans(0, it.length, URLSpan::class.java)
            for (span in spans) {
                val start = it.getSpanStart(span)
                val end = it.getSpanEnd(span)

                val trimChars = LinkPunctuation.punctuation
                val bracketPairs = LinkPunctuation.bracketPairs

                val spanText = it.subSequence(start, end).toString()
                var shrinkBy = 0
                val originalUrl = span.url
                var trimmedUrl: String

                // Count trailing punctuation and unbalanced brackets that were taken into the link
                while (shrinkBy < spanText.length) {
                    // Walks backwards from the end of the span text; shrinkBy counts how many
                    // trailing characters will be dropped.
                    val char = spanText[spanText.length - shrinkBy - 1]
                    if (char in trimChars) {
                        shrinkBy++
                        continue
                    }

                    // A bracket key is dropped only while the remaining text holds more of it than
                    // of its paired value. For example, if ')' pairs with '(', then 'a.com/x)' has
                    // one ')' and no '(', so the ')' is trimmed, whereas 'a.com/(x)' keeps it.
                    if (char in bracketPairs) {
                        val prefix = spanText.take(spanText.length - shrinkBy)
                        val opening = char
                        val closing = bracketPairs[char]!!
                        val opens = prefix.count { c -> c == opening }
                        val closes = prefix.count { c -> c == closing }
                        if (opens > closes) {
                            shrinkBy++
                            continue
                        }
                    }

                    // Any other character ends the trim.
                    break
                }

                val sanitized = if (shrinkBy > 0) {
                    val displayed = spanText.dropLast(shrinkBy)
                    trimmedUrl = originalUrl
                    // The URL is trimmed on its own because Linkify's URL can differ from the
                    // shown text, for example by having a scheme added in front. Only trailing
                    // punctuation or bracket keys are removed, at most shrinkBy of them, stopping
                    // at the first other character.
                    while (trimmedUrl.isNotEmpty() && shrinkBy > 0) {
                        val last = trimmedUrl.last()
                        if (last in trimChars || last in bracketPairs.keys) {
                            trimmedUrl = trimmedUrl.dropLast(1)
                            shrinkBy--
                        } else break
                    }
                    SanitizedUrl(displayed, trimmedUrl)
                } else {
                    SanitizedUrl(spanText, originalUrl)
                }

                // The Linkify span is removed in every case; a replacement span is added only if
                // some link text remains.
                it.removeSpan(span)

                if (sanitized.linkText.isNotEmpty()) {
                    val customSpan = LinkClickSpan(this, sanitized)
                    // The new span starts where the old one did and covers only the trimmed text,
                    // so the dropped punctuation is no longer part of the link.
                    it.setSpan(
                        customSpan,
                        start,
                        start + sanitized.linkText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }

        // The requested buffer type is ignored and SPANNABLE is always used.
        super.setText(spannable ?: text, BufferType.SPANNABLE)
    }

    fun emitLinkClick(link: String) {
        // Requires urlClickNotifier to be a ChannelUrlClickNotifier. trySend does not suspend, so
        // if the channel cannot accept the click at that moment, the click is dropped.
        val data = LinkClickData(link, LinkSource.InlineText)
        (urlClickNotifier as ChannelUrlClickNotifier).channel.trySend(data)
    }
}
