/*
 * Displays one commission row with a period label, the service, product and other totals, and the
 * overall commission, all taken from a CommissionEntry. The constructor inflates the layout
 * through data binding, and assign fills its text views.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.databinding.ViewCommissionItemBinding
import net.quamera.business.lib.data.business.commissions.CommissionEntry
import net.quamera.common.base.utils.StringUtils

class CommissionItemView : LinearLayout {

    private val binding: ViewCommissionItemBinding

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflates with attachToParent true, so the layout's views become children of this
        // LinearLayout.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_commission_item, this, true)
    }

    fun assign(entry: CommissionEntry) {
        binding.timeSpanLabel.text = entry.label
        binding.servicesAmount.text = entry.servicesTotal
        binding.productsAmount.text = entry.productsTotal
        binding.othersAmount.text = entry.othersTotal

        // The total caption joins the total string and the entry label in the DOT_WITH_SPACES
        // style.
        binding.totalLabel.text = StringUtils.format2Values(
                resources.getString(R.string.total),
                entry.label,
                StringUtils.Format2Values.DOT_WITH_SPACES)
        binding.totalAmount.text = entry.totalCommission
    }
}
