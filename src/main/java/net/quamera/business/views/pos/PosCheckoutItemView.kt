/*
 * Shows one line of a POS checkout list in one of three modes: a transaction row with combo
 * header, tax, discount and quantity detail; a discount summary; or a plain label and value. The
 * currency is read once from the application config at construction, and the row mode uses it to
 * format tax and unit price. Each mode sets the visibility of the combo, discount, subtotal and
 * tax views itself, so a reused view does not keep them from the mode it showed last. A tap
 * anywhere on the root is passed to the Listener.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosCheckoutItemBinding
import net.quamera.business.lib.data.business.pos.PosTransactionRow
import net.quamera.business.lib.data.business.pos.PosTransactionSummary
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.isMoreThanZero
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.utils.StringUtils

class PosCheckoutItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var binding: ViewPosCheckoutItemBinding = inflateView(R.layout.view_pos_checkout_item)

    var listener: Listener? = null

    /**
     * Null when the config or its default currency is missing.
     */
    private var currency: Currency? = null

    init {
        currency = QuameraApplication.getConfig()?.getDefaultCurrency()

        binding.root.setOnClickListener {
            listener?.onItemClicked()
        }
    }

    fun assignRow(row: PosTransactionRow) {
        // Uses the full form with both flags set to true.
        assignRow(row, true, true)
    }

    fun assignRow(row: PosTransactionRow, showPrice: Boolean, showQuantityForAddOns: Boolean) {
        // The combo header and label appear only when the row has a combo parent id greater than
        // zero.
        binding.comboName.visibility = if (row.serviceVariantComboParentId.isMoreThanZero()) View.VISIBLE else View.GONE
        binding.comboLabel.visibility = if (row.serviceVariantComboParentId.isMoreThanZero()) View.VISIBLE else View.GONE
        binding.comboName.text = row.serviceVariantComboParentName
        binding.name.text = row.nameLine1
        binding.description.setTextAndVisibility(row.nameLine2)
        binding.totalPrice.visibility = if (showPrice) View.VISIBLE else View.GONE
        binding.totalPrice.text = row.formattedTotal
        // Tax needs both a visible price and a positive excluded tax, so hiding the price also
        // hides the tax line.
        binding.taxExcluded.visibility = if (showPrice && DoubleUtils.isMoreThanZero(row.taxExcluded)) View.VISIBLE else View.GONE
        // The text is set even while the view is hidden.
        binding.taxExcluded.text = StringUtils.formatSafe(context.getString(R.string.pos_transaction_tax), currency?.parseDouble(row.taxExcluded))
        // A rate of 10, for example, shows the discount line, formatted with LABEL_WITH_PERCENT; a
        // rate of 0 hides it.
        binding.discount.visibility = if (row.discountRate > 0) View.VISIBLE else View.GONE
        binding.discount.text = StringUtils.format2Values(context.getString(R.string.pos_transaction_discount), row.discountRate.toString(), StringUtils.Format2Values.LABEL_WITH_PERCENT)
        // With quantity 3, the quantity and the unit price are joined by MULTIPLY_WITH_SPACES; a
        // quantity of 1 or less hides this line.
        binding.subtotalPrice.visibility = if (row.quantity > 1) View.VISIBLE else View.GONE
        binding.subtotalPrice.text = StringUtils.format2Values(
                row.quantity.toString(),
                currency?.parseDouble(row.itemPrice),
                StringUtils.Format2Values.MULTIPLY_WITH_SPACES
        )
    }

    fun assignDiscount(discount: PosTransactionSummary) {
        binding.comboName.visibility = View.GONE
        binding.comboLabel.visibility = View.GONE
        binding.name.text = discount.label
        binding.description.visibility = View.GONE
        binding.totalPrice.text = discount.text
        binding.discount.visibility = View.VISIBLE
        // A null value is passed as an empty string to the percent format.
        binding.discount.text = StringUtils.formatValue(discount.value?.toString() ?: "", StringUtils.Format1Value.PERCENT)
        binding.subtotalPrice.visibility = View.GONE
        binding.taxExcluded.visibility = View.GONE
    }

    /**
     * The label goes in the name slot and the value in the total slot, with every extra line
     * hidden.
     */
    fun assign(label: String?, value: String?) {
        binding.comboName.visibility = View.GONE
        binding.comboLabel.visibility = View.GONE
        binding.name.text = label
        binding.description.visibility = View.GONE
        binding.totalPrice.text = value
        binding.discount.visibility = View.GONE
        binding.subtotalPrice.visibility = View.GONE
        binding.taxExcluded.visibility = View.GONE
    }

    interface Listener {
        fun onItemClicked()
    }
}
