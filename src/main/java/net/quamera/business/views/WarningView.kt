/*
 * Shows a rounded warning box with a text and one of two icons, styled yellow or gray from the XML
 * attributes read once in init. The style cannot be changed later because the helpers that apply
 * it are private. After construction, only the text changes, through setSpannableText with a click
 * listener from setListener, through setText, or through assign when the view is used as an
 * adapter item with Params.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewWarningBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class WarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * These values match the integer values of the color attribute. 0 is also the fallback
         * when the attribute is absent.
         */
        private const val DEFAULT_YELLOW_WARNING_COLOR = 0
        private const val GRAY_WARNING_COLOR = 1
    }

    enum class WarningType {
        YELLOW,
        GRAY
    }

    private val binding: ViewWarningBinding =
        inflateView(R.layout.view_warning)
                as ViewWarningBinding

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WarningView, 0, 0)
        // Styleable index 0 holds the text, index 1 the background color
        if (typedArray.hasValue(0)) {
            val warningText = typedArray.getString(0)
            // A null string becomes an empty text.
            binding.text.setSpannableText(warningText ?: "")
        }
        // Only 0 selects yellow. Any other integer, such as 1, selects gray.
        if (typedArray.getInt(
                1,
                DEFAULT_YELLOW_WARNING_COLOR
            ) == DEFAULT_YELLOW_WARNING_COLOR
        ) {
            setBackgroundColor(WarningType.YELLOW)
            setIcon(WarningType.YELLOW)
        } else {
            setBackgroundColor(WarningType.GRAY)
            setIcon(WarningType.GRAY)
        }
        // Must come after every read from typedArray, because the array cannot be used once it is
        // recycled.
        typedArray.recycle()
    }

    fun setSpannableText(text: String) {
        binding.text.setSpannableText(text)
    }

    fun setListener(listener: ClickableSpanTextView.Listener) {
        binding.text.listener = listener
    }

    fun setText(warningText: String) {
        binding.text.text = warningText
    }

    /**
     * This overloads View.setBackgroundColor(Int) by taking a WarningType, so calls with an Int
     * still reach the platform method.
     */
    private fun setBackgroundColor(warningType: WarningType) {
        if (warningType == WarningType.GRAY) {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.rectangle_rounded_6dp_gray_extra_light)
        } else {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.rectangle_rounded_6dp_orange_light)
        }
    }

    /**
     * Exactly one of the two icon views is visible after each call.
     */
    private fun setIcon(warningType: WarningType) {
        if (warningType == WarningType.GRAY) {
            binding.warningIconGray.visibility = View.VISIBLE
            binding.warningIconOrange.visibility = View.GONE
        } else {
            binding.warningIconOrange.visibility = View.VISIBLE
            binding.warningIconGray.visibility = View.GONE
        }
    }

    class Params(
        override val viewType: Int,
        val text: String?
    ) : AdapterItemViewParams()

    /**
     * Sets plain text. Only the text is bound, so the style stays the one chosen from attributes.
     */
    fun assign(params: Params) {
        binding.text.text = params.text
    }
}
