/*
 * Displays one service of a combo as a row with its name, its price text and a colored line, and
 * reports taps on the whole row to a listener. The adapter in ComboPricingTabView builds it for
 * view type 1 and binds a new listener for each row.
 */
package net.quamera.business.views.combos.pricingtab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewComboPricingTabItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ComboPricingTabItemView(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView<ViewComboPricingTabItemBinding>(this,
            R.layout.view_combo_pricing_tab_item)

    var listener: Listener? = null

    init {
        // The callback carries no data; the adapter's lambda captures the Params of the row it
        // bound, so the click stays tied to that row.
        binding.root.setOnClickListener {
            listener?.onComboServiceItemClicked()
        }
    }

    fun assign(params: Params) {
        // assign view data
        binding.serviceName.text = params.serviceName
        binding.servicePrice.text = params.servicePrice
        // serviceColor is applied as a color int, not as a resource id.
        binding.line.setBackgroundColor(params.serviceColor)
    }

    fun interface Listener {
        fun onComboServiceItemClicked()
    }

    class Params(override val viewType: Int,
                 val serviceName: String?,
                 val servicePrice: String?,
                 val serviceColor: Int,
                 val itemIndex: Int)
        : AdapterItemViewParams()
}
