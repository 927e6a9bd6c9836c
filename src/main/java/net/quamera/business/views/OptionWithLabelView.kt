/*
 * Shows an option row: a label, a value text, an optional icon and a right arrow. When no value is
 * set, the value field shows the label text in gray as a placeholder. Every constructor chains
 * into the three-argument one. That constructor applies the XML attributes and then always decides
 * whether the arrow is shown. Backgrounds are applied to the binding's root view, both from XML
 * and through the overridden setBackgroundResource. Callers can set the row's state through the
 * separate setters or all at once through assign with a Params.
 */
package net.quamera.business.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionWithLabelBinding
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.ContextUtils

class OptionWithLabelView : LinearLayout {

    private val binding: ViewOptionWithLabelBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_option_with_label, this, true
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Assigned in both branches and applied once at the end, after the typed array is
        // recycled. The arrow shows unless the XML turns it off.
        val showRightArrow: Boolean

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.OptionWithLabelView, 0, 0
            )

            if (typedArray.hasValue(R.styleable.OptionWithLabelView_label)) {
                setLabel(typedArray.getString(R.styleable.OptionWithLabelView_label))
            }

            // The arrow is shown when the attribute is missing, and also when attrs is null.
            showRightArrow =
                if (typedArray.hasValue(R.styleable.OptionWithLabelView_showRightArrow)) typedArray.getBoolean(
                    R.styleable.OptionWithLabelView_showRightArrow,
                    true
                ) else true

            if (typedArray.hasValue(R.styleable.OptionWithLabelView_background)) {
                ContextUtils.setBackgroundResource(
                    binding.root,
                    typedArray.getResourceId(R.styleable.OptionWithLabelView_background, 0)
                )
            }

            if (typedArray.hasValue(R.styleable.OptionWithLabelView_icon)) {
                binding.icon.setImageResource(
                    typedArray.getResourceId(
                        R.styleable.OptionWithLabelView_icon,
                        0
                    )
                )
            }

            // Only the true case changes the typeface. With false, the layout's own typeface
            // stays.
            if (typedArray.getBoolean(R.styleable.OptionWithLabelView_labelSemiBoldStyle, false)) {
                setTextTypefaceSemiBold(true)
            }

            // Affects only the value text. A long value ends with an ellipsis instead of wrapping.
            if (typedArray.getBoolean(R.styleable.OptionWithLabelView_singleLineMode, false)) {
                binding.value.setSingleLine()
                binding.value.ellipsize = TextUtils.TruncateAt.END
            }

            if (typedArray.getBoolean(R.styleable.OptionWithLabelView_limitPadding, false)) {
                // Removes left and right padding but keeps the top and bottom padding.
                binding.root.setPadding(0, binding.root.paddingTop, 0, binding.root.paddingBottom)
            }

            typedArray.recycle()
        } else {
            showRightArrow = true
        }

        showRightArrow(showRightArrow)
    }

    /**
     * Routes the background to the inflated root, so this view's own background is not set by this
     * call.
     */
    override fun setBackgroundResource(resId: Int) {
        ContextUtils.setBackgroundResource(binding.root, resId)
    }

    /**
     * Sets visibility first, then the text, which also switches between placeholder and value. For
     * example, Params() gives a visible row with the label as a gray placeholder and no icon or
     * arrow.
     */
    fun assign(params: Params) {
        visibility = if (params.isVisible) View.VISIBLE else View.GONE
        text = params.text
        showIcon(params.showIcon)
        showRightArrow(params.showRightArrow)
    }

    fun setLabel(label: String?) {
        binding.label.text = label
    }

    fun setLabel(labelResId: Int) {
        binding.label.setText(labelResId)
    }

    /**
     * The getter reads the value view, so it returns the placeholder when empty. After text = null
     * with the label "Name", it reads "Name", not null.
     */
    var text: String?
        get() = binding.value.text.toString()
        set(text) {
            // Without a value, the label text is shown in gray as a placeholder
            binding.label.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
            // The placeholder copies the label as it is right now. Calling setLabel after this
            // does not refresh it, so set the label before the text.
            if (text.isNullOrEmpty()) {
                binding.value.text = binding.label.text
                binding.value.setTextColor(ContextCompat.getColor(context, R.color.gray))
            } else {
                binding.value.text = text
                binding.value.setTextColor(
                    ContextCompat.getColorStateList(context, R.color.text_color_enable)
                )
            }
        }

    /**
     * Always treats the value as real. The label is shown and the enabled colour is used, even if
     * the resource is an empty string.
     */
    fun setText(textResId: Int) {
        binding.label.visibility = VISIBLE
        binding.value.setText(textResId)
        binding.value.setTextColor(
            ContextCompat.getColorStateList(context, R.color.text_color_enable)
        )
    }

    fun showRightArrow(show: Boolean) {
        binding.arrow.visibility = if (show) VISIBLE else GONE
    }

    fun showIcon(show: Boolean) {
        binding.icon.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Changes the value's font only. The label keeps its own font.
     */
    fun setTextTypefaceSemiBold(semiBold: Boolean) {
        if (semiBold) {
            binding.value.typeface = FontUtils.getTypefaceSemiBold(context)
        } else {
            binding.value.typeface = FontUtils.getTypefaceRegular(context)
        }
    }

    /**
     * The defaults give a visible row with no icon and no arrow, with the label shown as a gray
     * placeholder.
     */
    data class Params(
        val text: String? = null,
        val isVisible: Boolean = true,
        val showIcon: Boolean = false,
        val showRightArrow: Boolean = false
    )
}
