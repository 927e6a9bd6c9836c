/*
 * Holds no-show fee settings read from JSON through Gson. Companion extensions accept a null
 * receiver and turn the Double percentage or amount into an Int.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.utils.IntUtils

data class PosNoShowProtection(
    @SerializedName("percentage") val percentage: Double? = null,
    @SerializedName("type") val type: PosNoShowProtectionFeeType? = null,
    @SerializedName("payment_amount") val amount: Double? = null,
    @SerializedName("skip_variant_if_no_price") var skipVariantIfNoPrice: Boolean = false
) : Serializable {
    companion object {
        /**
         * toInt truncates toward zero, so 12.9 becomes 12 before IntUtils.zeroIfLessOrNull; a null
         * receiver or percentage passes null.
         */
        fun PosNoShowProtection?.getPercentageOrZero(): Int {
            return IntUtils.zeroIfLessOrNull(this?.percentage?.toInt())
        }

        /**
         * Amount goes through the same path, so 49.99 reaches IntUtils as 49.
         */
        fun PosNoShowProtection?.getAmountOrZero(): Int {
            return IntUtils.zeroIfLessOrNull(this?.amount?.toInt())
        }
    }
}
