/*
 * Shows the header of a point-of-sale receipt. The view inflates its layout once when it is built.
 * Each call to assign then copies the fields of a Params object into the bound widgets. Params
 * extends AdapterItemViewParams and carries a viewType, so a list adapter can choose this view for
 * a row and pass the same object to assign.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionReceiptHeaderBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosTransactionReceiptHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPosTransactionReceiptHeaderBinding
            = DataBindingUtils.inflateView(this, R.layout.view_pos_transaction_receipt_header) as ViewPosTransactionReceiptHeaderBinding

    fun assign(item: Params) {
        binding.apply {
            customer.text = item.merchantName
            businessName.text = item.ownerName
            businessAddress.text = item.cardNumber
            receiptNumber.text = item.payoutDescription
            date.text = item.dateFormatted

            // If the icon id is null, the image keeps whatever visibility it already has. Only a
            // non-null id makes the image visible and sets that resource as its background.
            item.cardProviderIconId?.let {
                image.visibility = View.VISIBLE
                image.setBackgroundResource(it)
            }

            TextViewUtils.setTextAndVisibility(separationDesc, item.separationDesc)

            // The allCaps flag goes to both the items label and the amount label, so the two
            // labels use the same casing.
            itemsText.isAllCaps = item.allCaps
            amountText.isAllCaps = item.allCaps
            amountText.text = item.amountText
        }
    }

    class Params(
            override val viewType: Int,
            val merchantName: String?,
            val payoutDescription: String?,
            val cardNumber: String?,
            val cardProviderIconId: Int?,
            val dateFormatted: String?,
            val separationDesc: String?,
            val ownerName: String?,
            val allCaps: Boolean,
            val amountText: String?
    ) : AdapterItemViewParams()
}
