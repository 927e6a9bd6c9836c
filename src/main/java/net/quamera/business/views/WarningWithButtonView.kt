/*
 * Shows a warning box with a text and a button whose style and labels are set by assign. Button
 * clicks are forwarded to a listener that the owner assigns.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewWarningViewButtonBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.inflateView

class WarningWithButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = inflateView(R.layout.view_warning_view_button)
            as ViewWarningViewButtonBinding

    var listener: Listener? = null

    init {
        // The listener is read at click time, so it can be set after construction. While it is
        // null, clicks do nothing.
        binding.button.setOnClickListener {
            listener?.onButtonClicked()
        }
    }

    fun assign(params: Params) {
        // Only YELLOW selects the orange drawable. GRAY selects the gray one.
        ContextUtils.setBackgroundResource(binding.root, if (params.background == Background.YELLOW) R.drawable.rectangle_rounded_6dp_orange_light else R.drawable.rectangle_rounded_6dp_gray_extra_light)

        binding.text.text = params.text
        binding.button.text = params.buttonText
    }

    class Params(
        val background: Background,
        val text: String?,
        val buttonText: String?
    )

    enum class Background {
        YELLOW,
        GRAY
    }

    interface Listener {
        fun onButtonClicked()
    }
}
