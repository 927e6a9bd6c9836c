/*
 * Shows the totals row of a point-of-sale receipt. It is a LinearLayout that inflates its layout
 * once. assign fills it from a Params object, which sets the amount, the label, the divider and
 * the background.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionReceiptTotalBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosTransactionReceiptTotalView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPosTransactionReceiptTotalBinding
            = DataBindingUtils.inflateView(this, R.layout.view_pos_transaction_receipt_total) as ViewPosTransactionReceiptTotalBinding

    fun assign(item: Params) {
        binding.apply {
            total.text = item.parsedAmount
            totalText.text = item.text
            // True shows the top divider. False sets it to GONE, which removes it from layout so
            // that no empty space is left.
            horizontalTopLine.visibility = if (item.horizontalLineVisibility) View.VISIBLE else View.GONE
            // The value goes straight to setBackgroundResource, so it must be a drawable or color
            // resource id. A value of 0 clears the background.
            totalLayout.setBackgroundResource(item.totalLayoutBackground)
        }
    }

    class Params(
            override val viewType: Int,
            val parsedAmount: String?,
            val text: String,
            val totalLayoutBackground: Int,
            val horizontalLineVisibility: Boolean
    ) : AdapterItemViewParams()
}
