/*
 * Shows one line item of a point-of-sale receipt. The layout is inflated at construction. After
 * that, assign writes the row title, an optional description and the already formatted amount from
 * Params into the bound views.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionReceiptItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosTransactionReceiptItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPosTransactionReceiptItemBinding
            = DataBindingUtils.inflateView(this, R.layout.view_pos_transaction_receipt_item) as ViewPosTransactionReceiptItemBinding

    fun assign(item: Params) {
        binding.apply {
            name.text = item.rowTitle
            TextViewUtils.setTextAndVisibility(description, item.rowDesc)
            totalPrice.text = item.parsedAmount
        }
    }

    /**
     * rowTitle is non-null, but the description and amount may be null. viewType lets an adapter
     * match this row type to this view.
     */
    class Params(
            override val viewType: Int,
            val rowTitle: String,
            val rowDesc: String?,
            val parsedAmount: String?
    ) : AdapterItemViewParams()
}
