/*
 * Shows one commodity category as a row: the layout is inflated when the view is built, and assign
 * copies the category name and its product count into the two text views.
 */
package net.quamera.business.views.warehouse

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCommodityCategoryItemBinding
import net.quamera.business.lib.data.business.warehouse.CommodityCategory
import net.quamera.business.utils.extensions.inflateView

/**
 * Commodity category item view.
 *
 */
class CommodityCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCommodityCategoryItemBinding =
        inflateView(R.layout.view_commodity_category_item) as ViewCommodityCategoryItemBinding

    /**
     * Assigns [commodityCategory] object to binding.
     */
    fun assign(commodityCategory: CommodityCategory) {
        binding.name.text = commodityCategory.name
        // toString is needed because text takes a CharSequence; a count of 0 shows as "0".
        binding.productsCount.text = commodityCategory.productsCount.toString()
    }
}
