/*
 * Shows a message bubble: a rounded frame layout that inflates one required text view and exposes
 * its text, text color and link color. Text is set through TextViewWithClickableLinks, so
 * assigning message also turns web URLs, email addresses and phone numbers into clickable spans.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.obfs.binding.TextMessageBubbleBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.viewbinding.ViewBindings

internal class TextRoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so message and messageTextColor are usable only once construction has
     * finished.
     */
    private lateinit var binding: TextMessageBubbleBinding

    var message: String
        get() = binding.messageTextView.text.toString()
        set(value) {
            binding.messageTextView.apply {
                text = value
                // Requests a new measure so the bubble can resize to fit the new text.
                requestLayout()
            }
        }

    var messageTextColor: Int
        get() = binding.messageTextView.currentTextColor
        set(value) {
            binding.messageTextView.setTextColor(value)
        }

    fun setLinksTextColor(color: Int) {
        binding.messageTextView.setLinkTextColor(color)
        invalidate()
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.priledex_view_text_message_bubble_view, this)

        val messageTextViewId = R.id.messageTextView
        val messageTextView = ViewBindings.findChildViewById<TextViewWithClickableLinks>(this, messageTextViewId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(messageTextViewId),
            )

        // The binding is created only after the lookup succeeds, so it always holds a non-null
        // text view.
        binding = TextMessageBubbleBinding(this, messageTextView)
    }
}
