/*
 * Shows one gift card's details: its code, current balance, redeemed amount, template value, issue
 * date, validity date and the person who holds it. assignVoucher fills every field in one pass.
 * The holder is picked from the card's customer first, then its buyer. A tap on the holder row is
 * handed to the listener, which uses the Listener type declared in GiftCardView.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardRedeemBinding
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.inflateView

class GiftCardRedeemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView(R.layout.view_gift_card_redeem) as ViewGiftCardRedeemBinding
    /**
     * Typed as GiftCardView.Listener, so one handler can serve both views. The click lambdas read
     * this field at tap time, so it can be set after assignVoucher. While it is null, taps do
     * nothing.
     */
    var listener: GiftCardView.Listener? = null

    fun assignVoucher(giftCard: GiftCard, currency: Currency?) {
        binding.apply {
            // For example, a code of AB12 shows as "#AB12".
            id.text = "#" + giftCard.code
            balance.text = currency?.parseDouble(giftCard.currentBalance)
            redeemed.text = currency?.parseDouble(giftCard.redeemedValue)
            value.text = currency?.parseDouble(giftCard.voucherTemplate?.value)
            issued.text = LocalizationHelper.formatMediumDate(giftCard.getValidFromAsDate(), context)
            validTill.text =
                LocalizationHelper.formatMediumDate(giftCard.validTillAsDate, context)
            // Order matters: when both customer and buyer are present, the customer branch wins.
            // The buyer is shown only when the customer is null.
            if (giftCard.buyer == null && giftCard.customer == null) {
                holderName.text = resources.getString(R.string.gift_cards_not_assigned)
                holderArrow.visibility = View.GONE
            } else if (giftCard.customer != null) {
                holderLayout.setOnClickListener {
                    // The lambda reads giftCard.customer again when the row is tapped. A smart
                    // cast from the branch test does not carry into it, hence the ?.let.
                    giftCard.customer?.let {
                        listener?.onHolderClicked(it)
                    }
                }
                holderName.text =
                    GiftCardUtils.getGiftCardCustomerNameOrContactInformation(giftCard.customer)
                // With no photo URL, holderPhoto is not touched and keeps whatever image it
                // already had.
                giftCard.customer?.photoUrl?.let { imageUrl ->
                    holderPhoto.setImage(imageUrl)
                }
            } else {
                holderLayout.setOnClickListener {
                    giftCard.buyer?.let { listener?.onHolderClicked(it) }
                }

                holderName.text =
                    GiftCardUtils.getGiftCardCustomerNameOrContactInformation(giftCard.buyer)
                giftCard.buyer?.photoUrl?.let { holderPhoto.setImage(it) }

            }
        }
    }

    /**
     * Same shape as GiftCardView.Listener. The listener property above uses that other type, not
     * this one.
     */
    interface Listener {
        fun onHolderClicked(customer: VoucherCustomer)
    }
}
