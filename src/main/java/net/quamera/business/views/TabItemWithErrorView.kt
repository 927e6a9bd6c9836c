/*
 * A single tab label with an error indicator. Selection switches the text between semibold dark
 * gray and regular gray, and the indicator can be shown or removed from the layout.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewTabItemWithErrorBinding
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.extensions.inflateView

class TabItemWithErrorView : FrameLayout {

    private val binding: ViewTabItemWithErrorBinding = inflateView(R.layout.view_tab_item_with_error)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * The parent's selected state is updated first, then the label's font and color are reapplied
     * on every call, so they follow each selection change.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            FontUtils.setTypefaceSemiBold(binding.text)
            binding.text.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_very_dark
                )
            )
        } else {
            FontUtils.setTypefaceRegular(binding.text)
            binding.text.setTextColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    /**
     * Both setText overloads write only the label and leave the error indicator untouched.
     */
    fun setText(text: CharSequence?) {
        binding.text.text = text
    }

    fun setText(@StringRes stringId: Int) {
        binding.text.setText(stringId)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden indicator takes up no space in the layout.
     */
    fun setErrorVisibility(visible: Boolean) {
        binding.error.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
