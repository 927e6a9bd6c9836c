/*
 * A clickable row showing a country's flag, its dialing prefix and its name. assign stores the
 * country code and fills the text. A click reports that stored code to the listener, and the
 * divider flag picks between a line background and plain white. When inflated from XML, the
 * background can also be set through the PhonePrefixItemView styleable, falling back to the line
 * drawable. Each assign call overrides that XML background.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewPhonePrefixItemBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.common.base.utils.StringUtils

class PhonePrefixItemView : LinearLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_phone_prefix_item, this, true)

        // attrs is null when the view is built in code, and then the background from the layout
        // stays until assign sets one.
        attrs?.let {
            // styleable index 0 holds the background resource
            val ta = context.obtainStyledAttributes(it, R.styleable.PhonePrefixItemView, 0, 0)
            binding.root.apply {
                ContextUtils.setBackgroundResource(this, ta.getResourceId(0, R.drawable.bottom_line_background_with_margins))
            }
            ta.recycle()
        }

        binding.root.setOnClickListener {
            // A click before the first assign does nothing, because countryCode is still null.
            countryCode?.let { code ->
                listener?.onCountrySelected(code)
            }
        }
    }

    private lateinit var binding: ViewPhonePrefixItemBinding

    private var countryCode: String? = null

    fun assign(countryCode: String, countryName: String, prefix: String, showDivider: Boolean) {
        this.countryCode = countryCode
        binding.flag.text = StringUtils.getUnicodeFlag(countryCode)
        // For example, prefix "+1" and name "Canada" show as "+1 | Canada".
        binding.prefix.text = "$prefix | $countryName"
        // This replaces any background taken from XML attributes on every call.
        if (showDivider) {
            binding.root.apply {
                ContextUtils.setBackgroundResource(this, R.drawable.bottom_line_background_with_margins)
            }
        } else {
            binding.root.apply {
                ContextUtils.setBackgroundResource(this, R.color.white)
            }
        }
    }

    var listener: Listener? = null

    interface Listener {
        fun onCountrySelected(countryCode: String)
    }
}
