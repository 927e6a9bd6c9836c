/*
 * Shows one selectable country row, with its name and a flag derived from its code. Clicks report
 * that code to the listener. XML attributes can change the background, make the name semibold or
 * remove its compound drawables. assign fills in the data and replaces any background set from
 * attributes.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCountryItemBinding
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.common.base.utils.StringUtils

class CountryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ViewCountryItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_country_item, this, true)
    /**
     * Null until assign runs, and a click before then is ignored.
     */
    private var countryCode: String? = null

    interface Listener {
        fun onCountrySelected(country: String)
    }

    var listener: Listener? = null

    init {
        // Attributes are read only for views inflated with an attribute set; views built in code
        // keep the layout's defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CountryItemView, 0, 0)
            ContextUtils.setBackgroundResource(binding.root, typedArray.getResourceId(R.styleable.CountryItemView_backgroundResId, R.drawable.bottom_line_background_with_margins))
            if (typedArray.getBoolean(R.styleable.CountryItemView_textStyleSemibold, false)) {
                FontUtils.setTypefaceSemiBold(binding.name)
            }
            // This attribute defaults to true, so the drawables are cleared only when it is
            // explicitly false.
            if (!typedArray.getBoolean(R.styleable.CountryItemView_hasEndDrawable, true)) {
                binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            typedArray.recycle()
        }

        binding.root.setOnClickListener {
            countryCode?.let { listener?.onCountrySelected(it) }
        }
    }

    /**
     * The background is always reset here, overriding the backgroundResId attribute applied in
     * init.
     */
    fun assign(countryCode: String, countryName: String, hasBackground: Boolean) {
        this.countryCode = countryCode
        binding.name.text = countryName
        binding.flag.text = StringUtils.getUnicodeFlag(countryCode)
        if (hasBackground) {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins)
        } else {
            // A plain white background is used when the row should show no bottom line.
            ContextUtils.setBackgroundResource(binding.root, R.color.white)
        }
    }
}
