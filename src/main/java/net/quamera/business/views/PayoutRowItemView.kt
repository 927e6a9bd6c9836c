/*
 * A single row view that shows a value text and a label text, used as the item view of the payouts
 * dashboard's nested list. Params carries the two strings, and assign copies them into the
 * inflated binding.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPayoutRowItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PayoutRowItemView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflated during construction, after super(), so assign can use it right away.
     */
    private val binding = DataBindingUtils.inflateView(this, R.layout.view_payout_row_item) as ViewPayoutRowItemBinding

    fun assign(item: Params) {
        binding.amount.text = item.amountText
        binding.description.text = item.description
    }

    /**
     * amountText holds any value string, not only amounts: the dashboard also puts card digits and
     * card brand here.
     */
    class Params(
        val amountText: String?,
        val description: String?,
    ) : AdapterItemViewParams()
}
