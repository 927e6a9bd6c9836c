/*
 * Shows a gift card template as a row with its name and its item price formatted through the given
 * currency. Either argument may be null.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardTemplateItemBinding
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateSimple
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.extensions.inflateView

class GiftCardTemplateItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        inflateView(R.layout.view_gift_card_template_item) as ViewGiftCardTemplateItemBinding

    fun assign(template: VoucherTemplateSimple?, currency: Currency?) {
        binding.apply {
            title.text = template?.name
            // With a null currency, the value text is cleared whether or not a template was given.
            value.text = currency?.parseDouble(template?.itemPrice, false)
        }
    }
}
