/*
 * Shows a voucher's current balance, redeemed amount and original value as three price fields,
 * deriving the redeemed amount from the other two.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardUsageBinding
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.common.base.utils.zeroIfNull

class GiftCardUsageView : LinearLayout {
    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    private lateinit var binding: ViewGiftCardUsageBinding

    private fun init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_gift_card_usage, this, true)
    }

    fun assign(giftCard: Voucher?) {
        binding.balance.setPrice(giftCard?.currentBalance)
        // Redeemed is value minus currentBalance, with zeroIfNull applied to each side; e.g. value
        // 50 and balance 20 give 30. A null card passes null to all three fields.
        binding.redeemed.setPrice(giftCard?.let { it.value.zeroIfNull() - it.currentBalance.zeroIfNull() })
        binding.value.setPrice(giftCard?.value)
    }
}
