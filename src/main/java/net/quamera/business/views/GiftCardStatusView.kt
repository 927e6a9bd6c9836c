/*
 * Shows a voucher or order status as a colored text label, sized once at construction by an
 * optional boolean styleable attribute. formatStatus colors the ACTIVE status green with white
 * text and every other status gray. formatStatusForOrder always shows the gray pending label.
 * Colors are reapplied on each call, so a reused view takes on the new state rather than keeping
 * the old one.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardStatusBinding
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.ContextUtils

class GiftCardStatusView : LinearLayout {
    constructor(context: Context): super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private lateinit var binding: ViewGiftCardStatusBinding

    private fun init(attrs: AttributeSet?) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_gift_card_status, this, true)

        // attrs is null when the one-argument constructor is used; the typed array is recycled
        // once the single read is done.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GiftCardStatusView)

        // Index 0 of the GiftCardStatusView styleable selects the small variant
        if (ta.hasValue(0)) {
            // True gives large horizontal and small vertical padding with extra-small text. False
            // gives wider padding, bold regular-size text and a minimum width. When the attribute
            // is absent, neither branch runs and the layout's own padding and text size stay.
            if (ta.getBoolean(0, true)) {
                binding.status.setPadding(
                        resources.getDimensionPixelOffset(R.dimen.offset_large),
                        resources.getDimensionPixelOffset(R.dimen.offset_small),
                        resources.getDimensionPixelOffset(R.dimen.offset_large),
                        resources.getDimensionPixelOffset(R.dimen.offset_small)
                )
                binding.status.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_xsmall).toFloat())
            } else {
                binding.status.setPadding(
                        resources.getDimensionPixelOffset(R.dimen.offset_xxxlarge),
                        resources.getDimensionPixelOffset(R.dimen.offset_small),
                        resources.getDimensionPixelOffset(R.dimen.offset_xxxlarge),
                        resources.getDimensionPixelOffset(R.dimen.offset_small)
                )
                FontUtils.setTypefaceBold(binding.status)
                binding.status.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_reg).toFloat())
                binding.status.minimumWidth = resources.getDimensionPixelSize(R.dimen.gift_card_status_large_min_width)
            }
        }
        // Must come after every read from ta, because the typed array cannot be used once
        // recycled.
        ta.recycle()
    }

    fun formatStatus(status: VoucherStatus, statusLabel: String?) {
        // The label text comes from the caller, while status only picks the colors, so the label
        // and colors can disagree if the caller passes mismatched values.
        binding.status.text = statusLabel
        if (status == VoucherStatus.ACTIVE) {
            ContextUtils.setBackgroundResource(binding.status, R.color.marketplace_profile_promotion_green_color)
            binding.status.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            setGrayColor()
        }
    }

    /**
     * Text is set after the colors; both come from fixed resources, so the caller's order status
     * is not consulted.
     */
    fun formatStatusForOrder() {
        setGrayColor()
        binding.status.text = resources.getString(R.string.postransactionstatustype_pending)
    }

    /**
     * Shared gray look for non-active vouchers and for orders: gray_border background with
     * gray_dark text.
     */
    private fun setGrayColor() {
        ContextUtils.setBackgroundResource(binding.status, R.color.gray_border)
        binding.status.setTextColor(ContextCompat.getColor(context, R.color.gray_dark))
    }
}
