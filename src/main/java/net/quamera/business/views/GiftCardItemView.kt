/*
 * Fills a two-line gift card row from either a voucher or a voucher order. Line one shows an
 * amount and a name. Line two shows the buyer, or the walk-in label, followed by the voucher code
 * or the order's creation date. The status child is styled after the text lines. Every constructor
 * inflates the layout, so binding is set before any assign call can run.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardItemBinding
import net.quamera.business.lib.data.business.giftcards.VoucherOrder
import net.quamera.business.lib.data.business.giftcards.VoucherSimple
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.LocalizationHelper

class GiftCardItemView : LinearLayout {
    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    private lateinit var binding: ViewGiftCardItemBinding

    private fun init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_gift_card_item, this, true)
    }

    fun assignVoucher(voucher: VoucherSimple?, currency: Currency) {
        // Line one uses the voucher's value; assignVoucherForCheckout below builds the same row
        // from currentBalance instead.
        binding.line1.text = currency.parseDouble(voucher?.value, false).toString() + " ⋅ " + voucher?.name
        // With no buyer, line two falls back to the walk-in customer string; in both branches the
        // voucher code follows after " ⋅ #".
        voucher?.buyer.let {
            if (it == null) {
                binding.line2.text = resources.getString(R.string.booking_customer_walk_in) + " ⋅ #" + voucher?.code
            } else {
                binding.line2.text = it.fullName + " ⋅ #" + voucher?.code
            }
        }

        // The badge is only updated when both voucher and status are present, so otherwise it
        // keeps whatever it showed before, which matters when the row is reused.
        voucher?.status.let { status ->
            if (voucher != null && status != null) {
                binding.status.formatStatus(status, voucher.statusLabel)
            }
        }
    }

    /**
     * Same row as assignVoucher, except line one shows currentBalance rather than value.
     */
    fun assignVoucherForCheckout(voucher: VoucherSimple?, currency: Currency) {
        binding.line1.text = currency.parseDouble(voucher?.currentBalance, false).toString() + " ⋅ " + voucher?.name
        voucher?.buyer.let {
            if (it == null) {
                binding.line2.text = resources.getString(R.string.booking_customer_walk_in) + " ⋅ #" + voucher?.code
            } else {
                binding.line2.text = it.fullName + " ⋅ #" + voucher?.code
            }
        }
        voucher?.status?.let { status ->
            if (voucher != null) {
                binding.status.formatStatus(status, voucher.statusLabel)
            }
        }
    }

    /**
     * Expects a non-null order with a voucherTemplate, since the !! assertions below throw
     * otherwise. Line one shows the template's item price and name. Line two shows the buyer or
     * walk-in label with the medium-formatted creation date. The badge always takes the gray
     * pending order state.
     */
    fun assignOrder(order: VoucherOrder?, currency: Currency) {
        order?.voucherTemplate.run {
            binding.line1.text = currency.parseDouble(this?.itemPrice, false).toString() + " ⋅ " + this!!.name + " "
        }

        order.let {
            if (it!!.buyer == null) {
                binding.line2.text = resources.getString(R.string.booking_customer_walk_in) + " ⋅ " + LocalizationHelper.formatMediumDate(it.createdAsDate, context)
            } else {
                binding.line2.text = it.buyer?.fullName + " ⋅ " + LocalizationHelper.formatMediumDate(it.createdAsDate, context)
            }
        }
        binding.status.formatStatusForOrder()
    }
}
