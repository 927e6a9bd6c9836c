/*
 * Shows one gift card redemption as a row: the date with time when it was created, and its amount
 * formatted by the given currency.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardRedeemItemBinding
import net.quamera.business.lib.data.business.giftcards.GiftCardRedeem
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.inflateView

class GiftCardRedeemItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        inflateView(R.layout.view_gift_card_redeem_item) as ViewGiftCardRedeemItemBinding

    fun assign(redeem: GiftCardRedeem, currency: Currency?) {
        binding.apply {
            date.text = LocalizationHelper.formatMediumDateWithShortTime(
                redeem.createdAsDate, context
            )
            // If currency is null, the safe call yields null and the amount text is cleared. The
            // date above is set either way.
            value.text = currency?.parseDouble(redeem.amount, false)
        }
    }
}
