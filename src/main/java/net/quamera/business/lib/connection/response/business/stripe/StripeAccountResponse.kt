/*
 * Gson parses a payment account summary that includes flags, KYC and onboarding states, a
 * fast-payout status and a date string. A derived property converts that date string into a Date
 * on demand.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeOnboardingStatus
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Several properties are var, so the parsed object can be changed after deserialization. A later
 * read of closestFastPayoutAsDate reflects any change to closestFastPayoutAvailableDate.
 */
class StripeAccountResponse(
    @SerializedName("blocked")
    var blocked: Boolean = false,

    @SerializedName("payouts_enabled")
    val payoutsEnabled: Boolean = false,

    @SerializedName("charges_enabled")
    val chargesEnabled: Boolean = false,

    @SerializedName("can_be_deleted")
    var canBeDeleted: Boolean = false,

    @SerializedName("status")
    var status: StripeKycStatus? = null,

    @SerializedName("bcr_onboarding_status")
    var bcrOnboardingStatus: StripeOnboardingStatus? = null,

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("fast_payouts_status")
    var fastPayoutsStatus: FastPayoutsStatus? = null,

    @SerializedName("closest_fast_payout_available_date")
    var closestFastPayoutAvailableDate: String? = null,

    @SerializedName("integration_mode")
    var integrationMode: WisePosMode? = null,
) : BaseResponse() {

    /**
     * This getter has no backing field, so it is never serialized and never cached. Each read
     * parses the current string again.
     */
    val closestFastPayoutAsDate: Date? get() {
        // DateFormatUtils.getStringAsDateOnly does the conversion, so both the accepted format and
        // the result for null or malformed input depend on that helper.
        return DateFormatUtils.getStringAsDateOnly(closestFastPayoutAvailableDate)
    }
}
