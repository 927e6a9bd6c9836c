/*
 * Shows one label and amount line of a transaction summary, formatted with the given currency,
 * with the top padding chosen by the caller.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionSummaryBinding
import net.quamera.business.lib.data.business.pos.PosTransactionSummary
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.extensions.DataBindingUtils

class PosTransactionSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPosTransactionSummaryBinding = DataBindingUtils.inflateView(this, R.layout.view_pos_transaction_summary) as ViewPosTransactionSummaryBinding

    fun assign(currency: Currency, summary: PosTransactionSummary, largeTopPadding: Boolean) {
        binding.label.text = summary.label
        binding.value.text = currency.parseDouble(summary.valueFloat)
        // Only the top padding changes: 20dp with largeTopPadding, 8dp otherwise. Left, right and
        // bottom keep their current values, so calling assign again on a reused view sets the top
        // padding rather than adding to it.
        binding.root.setPadding(binding.root.paddingLeft,
                resources.getDimensionPixelOffset(if (largeTopPadding) R.dimen.offset_20dp else R.dimen.offset_8dp),
                binding.root.paddingRight,
                binding.root.paddingBottom)
    }
}
