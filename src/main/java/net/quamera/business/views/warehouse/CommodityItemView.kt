/*
 * Shows one commodity as a row with photo, name, description, optional warehouse label and price.
 * The default currency is read once from the application config when the view is built, and every
 * assign call reuses it. Passing a stock level for one warehouse switches both the stock label
 * that is shown and whether the warehouse name appears.
 */
package net.quamera.business.views.warehouse

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewCommodityItemBinding
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.business.warehouse.StockLevel
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.utils.StringUtils

/**
 * Commodity item view.
 *
 */
class CommodityItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCommodityItemBinding =
        inflateView(R.layout.view_commodity_item) as ViewCommodityItemBinding

    /**
     * Null when the config or its default currency is missing; the price text is then set to null
     * and stays blank.
     */
    private var currency: Currency?

    init {
        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
        // Cuts the photo to the container's outline, which by default follows its background
        // shape.
        binding.photoLayout.clipToOutline = true
    }

    /**
     * Assigns [commodity] object to binding.
     */
    fun assign(commodity: Commodity, stockLevel: StockLevel?) {
        // A null photo, or a null or empty URL, shows the bundled default image and makes no load
        // request.
        if (commodity.photo?.url.isNullOrEmpty()) {
            binding.photo.setImageResource(R.drawable.default_image)
        } else {
            GlideModule.load(
                context, ThumbnailsUtils.getThumbnailSmallSquareUrl(context, commodity.photo?.url),
                binding.photo
            )
        }
        binding.name.text = commodity.name
        // Without a stock level, the commodity's own short stock label is used and the warehouse
        // row is hidden. With a brand, the description is the brand and the label joined by the
        // dot format.
        if (stockLevel == null) {
            if (commodity.brandName.isNullOrEmpty()) {
                binding.description.text = commodity.remainingStockShortLabel
            } else {
                binding.description.text = StringUtils.format2Values(
                    commodity.brandName,
                    commodity.remainingStockShortLabel,
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
            }
            binding.warehouse.visibility = View.GONE
        } else {
            // The same brand rule applies, but with the stock level's label, and the warehouse
            // name becomes visible.
            if (commodity.brandName.isNullOrEmpty()) {
                binding.description.text = stockLevel.remainingStockLabel
            } else {
                binding.description.text = StringUtils.format2Values(
                    commodity.brandName,
                    stockLevel.remainingStockLabel,
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
            }
            binding.warehouse.text = stockLevel.name
            binding.warehouse.visibility = View.VISIBLE
        }
        // Because views may be reused, every branch above sets visibility explicitly, so an
        // earlier assign leaves no stale state.
        binding.price.text = currency?.parseDouble(commodity.grossPrice)
    }
}
