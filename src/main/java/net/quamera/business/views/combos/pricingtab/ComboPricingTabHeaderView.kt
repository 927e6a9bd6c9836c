/*
 * Shows two radio buttons for choosing the combo price type and reports each change to a listener
 * as FIRST or SECOND. ComboPricingTabView's adapter creates it for view type 0. The adapter then
 * calls assign to check one button and installs a Listener lambda that forwards the choice
 * outward.
 */
package net.quamera.business.views.combos.pricingtab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewComboPricingTabHeaderBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ComboPricingTabHeaderView(context: Context,
                                attrs: AttributeSet? = null,
                                defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView<ViewComboPricingTabHeaderBinding>(this,
            R.layout.view_combo_pricing_tab_header)

    var listener: Listener? = null

    init {
        // Both callbacks ignore their arguments; each one reports only which button it belongs to.
        binding.serviceDefault.setOnCheckedChangeListener { _, _ ->
            listener?.onComboPriceTypeSelected(RadioSelectedButton.FIRST)
        }

        binding.serviceCustom.setOnCheckedChangeListener { _, _ ->
            listener?.onComboPriceTypeSelected(RadioSelectedButton.SECOND)
        }
    }

    fun assign(params: Params) {
        // assign view data
        binding.serviceDefault.setCheckedWithoutNotify(params.radioSelectedButton == RadioSelectedButton.FIRST)
        binding.serviceCustom.setCheckedWithoutNotify(params.radioSelectedButton == RadioSelectedButton.SECOND)
    }

    fun interface Listener {
        fun onComboPriceTypeSelected(radioSelectedButton: RadioSelectedButton)
    }

    class Params(override val viewType: Int,
                 val radioSelectedButton: RadioSelectedButton)
        : AdapterItemViewParams()

    enum class RadioSelectedButton { FIRST, SECOND }
}
