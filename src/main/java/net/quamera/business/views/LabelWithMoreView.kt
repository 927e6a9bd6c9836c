/*
 * Shows a title next to an optional "more" text. Both texts can come from XML attributes, and code
 * can later change the title or show and hide the "more" part.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewLabelWithMoreBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class LabelWithMoreView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewLabelWithMoreBinding = DataBindingUtils.inflateView(this, R.layout.view_label_with_more)

    init {
        // With no attributes the typed array holds no values, so the title becomes null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelWithMoreView, 0, 0)
        binding.title.text = typedArray.getString(0)
        // Without this attribute, the "more" text keeps whatever the layout gives it.
        if (typedArray.hasValue(1)) {
            binding.more.text = typedArray.getString(1)
        }

        typedArray.recycle()
    }

    fun setText(text: String?) {
        binding.title.text = text
    }

    fun setText(@StringRes resId: Int) {
        binding.title.setText(resId)
    }

    fun setMoreVisibility(visible: Boolean) {
        // Uses GONE rather than INVISIBLE, so the hidden part takes up no space.
        binding.more.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
