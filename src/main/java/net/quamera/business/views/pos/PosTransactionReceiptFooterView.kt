/*
 * Fills a receipt footer from a PosTransaction. It takes the already-paid text from the first
 * receipt, or sets null when there is none, and shows up to two footer lines, hiding the empty
 * ones.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionReceiptFooterBinding
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.utils.extensions.DataBindingUtils

class PosTransactionReceiptFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewPosTransactionReceiptFooterBinding = DataBindingUtils.inflateView(this, R.layout.view_pos_transaction_receipt_footer) as ViewPosTransactionReceiptFooterBinding

    fun assign(transaction: PosTransaction) {
        binding.alreadyPaid.text = transaction.receipts?.firstOrNull()?.alreadyPaid

        val footerLine1 = transaction.footerLine1
        val footerLine2 = transaction.footerLine2
        binding.footerLayout.visibility = if (footerLine1.isNullOrEmpty() && footerLine2.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.footerLine2.visibility = if (footerLine2.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.footerLine1.text = footerLine1
        binding.footerLine2.text = footerLine2
    }
}
