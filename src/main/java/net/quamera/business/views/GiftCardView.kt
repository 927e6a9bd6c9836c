/*
 * Shows a gift card summary like GiftCardRedeemView, but an unlimited validity is shown as
 * translated text. The holder arrow, click handler and photo are reset on every call, so the same
 * view can be given another card. The holder is the customer when present, otherwise the buyer,
 * otherwise a not-assigned text. Taps on the holder row go to the Listener declared here.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardBinding
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.translateEnum
import net.quamera.business.utils.extensions.inflateView

open class GiftCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView(R.layout.view_gift_card) as ViewGiftCardBinding
    var listener: Listener? = null

    fun assignGiftCard(giftCard: GiftCard, currency: Currency?) {
        binding.apply {
            id.text = "#" + giftCard.code
            balance.text = currency?.parseDouble(giftCard.currentBalance)
            redeemed.text = currency?.parseDouble(giftCard.redeemedValue)
            value.text = currency?.parseDouble(giftCard.voucherTemplate?.value)
            issued.text = LocalizationHelper.formatMediumDate(giftCard.getValidFromAsDate(), context)
            // When GiftCardUtils judges the end date unlimited, the translated UNLIMITED label
            // replaces a formatted date.
            if (GiftCardUtils.isValidTillUnlimited(giftCard.validTillAsDate)) {
                validTill.text = context.translateEnum(VoucherValidTill.UNLIMITED)
            } else {
                validTill.text = LocalizationHelper.formatMediumDate(
                    giftCard.validTillAsDate,
                    context
                )
            }
            // Set visible up front so an arrow hidden by an earlier not-assigned card comes back.
            // Only the not-assigned branch hides it again.
            holderArrow.visibility = View.VISIBLE
            if (giftCard.buyer == null && giftCard.customer == null) {
                holderName.text = resources.getString(R.string.gift_cards_not_assigned)
                holderArrow.visibility = View.GONE
                // Clears the handler left by a previously assigned card, so tapping an unassigned
                // holder does nothing.
                holderLayout.setOnClickListener(null)
            } else if (giftCard.customer != null) {
                holderLayout.setOnClickListener {
                    giftCard.customer?.let { listener?.onHolderClicked(it) }
                }
                holderName.text =
                    GiftCardUtils.getGiftCardCustomerNameOrContactInformation(giftCard.customer)
                // With no customer photo URL, the default photo is set, so an earlier card's image
                // does not stay.
                giftCard.customer?.photoUrl?.let { imageUrl ->
                    holderPhoto.setImage(imageUrl)
                } ?: holderPhoto.setImageResource(R.drawable.photo_default)
            } else {
                // This branch is reached only when customer is null and buyer is not, so the let
                // body runs. It binds the tap to the buyer object captured at this moment.
                giftCard.buyer?.let { buyer ->
                    holderLayout.setOnClickListener {
                        listener?.onHolderClicked(buyer)
                    }
                }
                holderName.text =
                    GiftCardUtils.getGiftCardCustomerNameOrContactInformation(giftCard.buyer)
                // When the buyer has no photo URL, the default image is set.
                giftCard.buyer?.photoUrl?.let { holderPhoto.setImage(it) }
                    ?: holderPhoto.setImageResource(R.drawable.photo_default)
            }
        }
    }

    /**
     * Implemented by the host to react when a holder is tapped. It receives the customer or buyer
     * shown in the holder row.
     */
    interface Listener {
        fun onHolderClicked(customer: VoucherCustomer)
    }

}
