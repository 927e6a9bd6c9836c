/*
 * Shows a row with a text label and an icon, filled from XML attributes or changed later through
 * code. The binding is inflated when the view is built, so every constructor's call to init can
 * already reach the label and icon. Each styled attribute is applied only when it is present, so
 * anything missing keeps the value from the layout file. After construction, the text property
 * replaces the label, and the show and hide methods change the icon's drawable and visibility.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewOptionWithIconBinding

class OptionWithIconView : LinearLayout {

    /**
     * Attached to this view at once, and set up before any constructor body runs, so init and the
     * setters never see it missing.
     */
    private val binding: ViewOptionWithIconBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_option_with_icon, this, true
    )

    /**
     * Holds only what code assigned. Text from the optionText XML attribute goes straight to the
     * label, so this reads null until it is set.
     */
    var text: String? = null
        set(value) {
            field = value
            binding.label.text = value
        }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(attrs)
    }

    /**
     * A null attrs, as from the one-argument constructor, skips all styling and leaves the
     * layout's defaults.
     */
    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.OptionWithIconView, 0, 0
            )

            if (typedArray.hasValue(R.styleable.OptionWithIconView_optionText)) {
                binding.label.text = typedArray.getString(R.styleable.OptionWithIconView_optionText)
            }

            if (typedArray.hasValue(R.styleable.OptionWithIconView_icon)) {
                // The fallback of 0 is never used, because hasValue has already confirmed the
                // attribute is set.
                binding.icon.setImageResource(
                    typedArray.getResourceId(
                        R.styleable.OptionWithIconView_icon,
                        0
                    )
                )
            }

            if (typedArray.hasValue(R.styleable.OptionWithIconView_optionBackground)) {
                binding.root.background = ContextCompat.getDrawable(context,
                    typedArray.getResourceId(R.styleable.OptionWithIconView_optionBackground, 0)
                )
            }

            // The typed array must be recycled after use. This happens only inside the attrs
            // branch, where one was obtained.
            typedArray.recycle()
        }
    }

    /**
     * Keeps whatever drawable the icon already has, from the layout, XML or an earlier
     * showIcon(iconId).
     */
    fun showIcon() {
        binding.icon.visibility = View.VISIBLE
    }

    fun showIcon(iconId: Int) {
        binding.icon.setImageResource(iconId)
        binding.icon.visibility = View.VISIBLE
    }

    fun hideIcon() {
        // GONE, not INVISIBLE, so the hidden icon takes no space in the row.
        binding.icon.visibility = View.GONE
    }
}
