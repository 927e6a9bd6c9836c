/*
 * Renders a status badge: a centered, all-caps text view with fixed padding and a small semibold
 * style. Its text, rounded background and text color come from a Params value. Callers build
 * Params from either a voucher or a loyalty card status through the companion factories, then pass
 * it to assign. Both factories give the green background and color to an active state, and the
 * gray pair to every other state, null included.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.lib.data.business.giftcards.VoucherSimple
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardStatus
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.ContextUtils

class CardStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Styling is fixed at construction, so assign only has to change text, background and color.
     * Padding is 8dp horizontally and 2dp vertically.
     */
    init {
        gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        isAllCaps = true
        setPadding(
            resources.getDimensionPixelSize(R.dimen.offset_8dp),
            resources.getDimensionPixelSize(R.dimen.offset_2dp),
            resources.getDimensionPixelSize(R.dimen.offset_8dp),
            resources.getDimensionPixelSize(R.dimen.offset_2dp),
        )
        ContextUtils.setTextAppearance(this, context, R.style.TextExtraExtraSmallSemiBold)
    }

    /**
     * Each call overwrites all three per-status attributes, so a reused view keeps nothing from an
     * earlier assign.
     */
    fun assign(params: Params) {
        text = params.text
        ContextUtils.setBackgroundResource(this, params.background)
        // textColor holds a color resource id, so it is resolved to an actual color here before
        // being set.
        setTextColor(ContextCompat.getColor(context, params.textColor))
    }

    data class Params(
        val text: String,
        val background: Int,
        @ColorRes
        val textColor: Int,
    ) {
        companion object {
            /**
             * Only VoucherStatus.ACTIVE is green; a null voucher or any other status gets gray. A
             * missing voucher or label falls back to the empty-string default.
             */
            fun create(voucher: VoucherSimple?): Params {
                return Params(
                    text = voucher?.statusLabel ?: "",
                    background = if (voucher?.status == VoucherStatus.ACTIVE) R.drawable.round_corners_light_green else R.drawable.round_corners_light_gray,
                    textColor = if (voucher?.status == VoucherStatus.ACTIVE) R.color.green_status else R.color.gray_status,
                )
            }

            fun create(
                loyaltyCardStatus: LoyaltyCardStatus?,
                resourcesResolver: ResourcesResolver,
            ): Params {
                // ACTIVATED and COMPLETED both count as active, so a completed card also shows
                // green; null and every other value fall to gray.
                val isActive = when (loyaltyCardStatus) {
                    LoyaltyCardStatus.ACTIVATED, LoyaltyCardStatus.COMPLETED -> true
                    else -> false
                }

                // The label always comes from the resolver's enum translation, and the status is
                // passed to it even when it is null.
                return Params(
                    text = resourcesResolver.translateEnum(loyaltyCardStatus),
                    background = if (isActive) R.drawable.round_corners_light_green else R.drawable.round_corners_light_gray,
                    textColor = if (isActive) R.color.green_status else R.color.gray_status,
                )
            }
        }
    }
}
