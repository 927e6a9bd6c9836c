/*
 * Shows a status as a centred, all-caps pill label whose text, background drawable and text colour
 * all come from a Params value. The two factories in Params turn either a Voucher or a
 * LoyaltyCardStatus into resource ids, and assign then resolves and applies them to the view.
 * Padding and text appearance are set once when the view is built, so assign only has to change
 * the parts that depend on the status.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardStatus
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.ContextUtils

class VoucherStatusView : AppCompatTextView {

    /**
     * Both short constructors pass through the three-argument one, so the init block runs exactly
     * once whichever constructor the inflater or caller uses.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    init {
        gravity = Gravity.CENTER
        isAllCaps = true
        // This gives 8dp of padding on the left and right and 2dp on the top and bottom, converted
        // to pixels for the device's density.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.offset_8dp),
            resources.getDimensionPixelSize(R.dimen.offset_2dp),
            resources.getDimensionPixelSize(R.dimen.offset_8dp),
            resources.getDimensionPixelSize(R.dimen.offset_2dp)
        )
        // The text appearance is applied here, before any assign call, so the colour that assign
        // sets later replaces any colour the style defines.
        ContextUtils.setTextAppearance(this, context, R.style.TextExtraExtraSmallSemiBold)
    }

    /**
     * Every call overwrites the text, background and colour, so a reused view keeps nothing from
     * the status it showed before.
     */
    fun assign(params: Params) {
        text = params.text
        ContextUtils.setBackgroundResource(this, params.background)
        setTextColor(ContextCompat.getColor(context, params.textColor))
    }

    /**
     * Only resource ids are stored here, not resolved colours or drawables, so the value stays
     * Serializable and needs no Context until assign resolves it.
     */
    data class Params(
        val text: String,
        @DrawableRes val background: Int,
        @ColorRes val textColor: Int,
    ) : Serializable {

        companion object {
            /**
             * A null voucher gets empty text and the gray style. For example, a voucher with
             * status VOIDED gets its own statusLabel on round_corners_light_negative with
             * contentNegative text, and any status other than ACTIVE or VOIDED falls through to
             * gray.
             */
            fun create(voucher: Voucher?) =
                Params(
                    text = voucher?.statusLabel.orEmpty(),
                    background = when (voucher?.status) {
                        VoucherStatus.ACTIVE -> R.drawable.round_corners_light_green
                        VoucherStatus.VOIDED -> R.drawable.round_corners_light_negative
                        else -> R.drawable.round_corners_light_gray
                    },
                    textColor = when (voucher?.status) {
                        VoucherStatus.ACTIVE -> R.color.green_status
                        VoucherStatus.VOIDED -> R.color.contentNegative
                        else -> R.color.gray_status
                    }
                )

            /**
             * The label comes from the resolver's enum translation rather than from the data.
             * ACTIVATED and COMPLETED look the same (green), while null and every other status
             * look gray.
             */
            fun create(
                loyaltyCardStatus: LoyaltyCardStatus?,
                resourcesResolver: ResourcesResolver,
            ) = Params(
                text = resourcesResolver.translateEnum(loyaltyCardStatus),
                background = when (loyaltyCardStatus) {
                    LoyaltyCardStatus.ACTIVATED -> R.drawable.round_corners_light_green
                    LoyaltyCardStatus.COMPLETED -> R.drawable.round_corners_light_green
                    else -> R.drawable.round_corners_light_gray
                },
                textColor = when (loyaltyCardStatus) {
                    LoyaltyCardStatus.ACTIVATED -> R.color.green_status
                    LoyaltyCardStatus.COMPLETED -> R.color.green_status
                    else -> R.color.gray_status
                }
            )
        }
    }
}
