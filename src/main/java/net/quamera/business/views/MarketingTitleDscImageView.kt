/*
 * Builds a title, description and image layout configured entirely from XML attributes at
 * construction. The binding is inflated in the property initializer, which runs before init, so
 * the views exist when attributes are applied. Each attribute is applied only if present.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewMarketingTitleDscImageLayoutBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class MarketingTitleDscImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewMarketingTitleDscImageLayoutBinding =
        DataBindingUtils.inflateView(
            this,
            R.layout.view_marketing_title_dsc_image_layout
        )

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarketingTitleDscImageView, 0, 0)
        if (typedArray.hasValue(1)) {
            binding.title.text = typedArray.getString(1)
        }
        if (typedArray.hasValue(2)) {
            binding.description.text = typedArray.getString(2)
        }
        if (typedArray.hasValue(0)) {
            // The image is set as a background, so it fills the view's bounds instead of being
            // scaled as image content.
            binding.image.setBackgroundResource(typedArray.getResourceId(0, 0))
        }

        typedArray.recycle()
    }
}
