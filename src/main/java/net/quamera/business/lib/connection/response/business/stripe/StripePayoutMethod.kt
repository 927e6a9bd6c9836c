/*
 * Represents one saved payout method as Gson reads it, with card or bank account details, flags
 * for whether it is the default for regular or fast payouts, and an optional error code. The
 * hours-left counter is private and is read only through isUnderFastPayoutBlockTimeLimit.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.stripe.PayoutMethodErrorCode
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.isMoreThanZero

data class StripePayoutMethod(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("card")
    val card: StripeCardDetails? = null,
    @SerializedName("bank_account")
    val bankAccount: StripeBankAccount? = null,
    @SerializedName("is_default_for_regular_payouts")
    val isDefaultForRegularPayouts: Boolean = false,
    @SerializedName("is_default_for_fast_payouts")
    val isDefaultForFastPayouts: Boolean = false,
    @SerializedName("error_code")
    val errorCode: PayoutMethodErrorCode? = null,
    @SerializedName("fast_payout_block_hours_left")
    private val fastPayoutBlockHoursLeft: Int? = null,
) : BaseResponse() {

    /**
     * Delegates to isMoreThanZero on the nullable hour count, so 3 hours left means the block
     * still applies and 0 means it does not.
     */
    fun isUnderFastPayoutBlockTimeLimit() = fastPayoutBlockHoursLeft.isMoreThanZero()
}
