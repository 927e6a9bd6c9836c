/*
 * Shows one payment of a POS transaction: a line with status, label and date, the amount, and
 * refund or cancel buttons chosen from the row's fields. assign stores the row. The button clicks,
 * wired once in init, report the row last assigned to Listener, or null before any assign.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionReceiptPaymentRowBinding
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class PosTransactionReceiptPaymentRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: Listener? = null

    private var binding: ViewPosTransactionReceiptPaymentRowBinding =
            DataBindingUtils.inflateView(this, R.layout.view_pos_transaction_receipt_payment_row) as ViewPosTransactionReceiptPaymentRowBinding
    private var mPosPaymentRow: PosPaymentRow? = null

    init {
        binding.refund.setOnClickListener { listener?.onRefundClicked(mPosPaymentRow) }
        binding.cancelPayment.setOnClickListener { listener?.onCancelPaymentClicked(mPosPaymentRow) }
    }

    fun assign(currency: Currency, row: PosPaymentRow) {
        mPosPaymentRow = row
        binding.label.text = StringUtils.format3ValuesWithDot(getStatusString(row), row.label,
                LocalizationHelper.formatMediumDateWithShortTime(row.getCreatedAsDate(), context))
        binding.refund.visibility = if (row.refundable) View.VISIBLE else View.GONE
        // Cancel is offered only while the status is CALL_FOR_PAYMENT or PENDING.
        binding.cancelPayment.visibility = if ((PosTransactionStatusType.CALL_FOR_PAYMENT == row.status || PosTransactionStatusType.PENDING == row.status)) View.VISIBLE else View.GONE
        binding.amount.setTextColor(ContextCompat.getColor(context, if (PosTransactionStatusType.REFUNDED == row.status) R.color.red_status else R.color.gray_very_dark))
        binding.amount.text = currency.parseDouble(row.amount)
        // INVISIBLE rather than GONE keeps the space the amount takes up in the layout for
        // membership and package redemptions.
        binding.amount.visibility = if (isRedeemedWithMembershipOrPackage(row)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Membership and package redemptions read as redeemed. Other rows use the translated status,
     * with PARTIAL_SETTLEMENT shown as SUCCESS. The !! requires translateEnum to return non-null
     * here.
     */
    private fun getStatusString(row: PosPaymentRow): String {
        return (if (isRedeemedWithMembershipOrPackage(row)) {
            resources.getString(R.string.gift_cards_redeemed)
        } else {
            TextUtils.translateEnum(context,
                    if (PosTransactionStatusType.PARTIAL_SETTLEMENT == row.status)
                        PosTransactionStatusType.SUCCESS
                    else
                        row.status)
        })!!
    }

    /**
     * The codes are matched exactly, so any other spelling or case counts as an ordinary payment.
     */
    private fun isRedeemedWithMembershipOrPackage(row:PosPaymentRow): Boolean = row.paymentTypeCode == "membership" || row.paymentTypeCode == "package"

    interface Listener {
        fun onRefundClicked(row: PosPaymentRow?)
        fun onCancelPaymentClicked(row: PosPaymentRow?)
    }
}
