/*
 * Gson maps the server's consent check into this response through the SerializedName keys. Because
 * every parameter has a default, a missing key leaves the flag false and the other fields null.
 * The deadline stays raw text until a caller asks for a Date.
 */
package net.quamera.business.lib.connection.response.business.consents

import com.google.gson.annotations.SerializedName
import java.util.Date
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.consents.AdyenToStripeConsentStatus
import net.quamera.business.lib.data.business.consents.AdyenToStripeVariant
import net.quamera.business.lib.utils.DateFormatUtils

class AdyenToStripeConsentResponse(
    @SerializedName("show_adyen_to_stripe_consent")
    val showAdyenToStripeConsent: Boolean = false,
    @SerializedName("variant")
    val variant: AdyenToStripeVariant? = null,
    @SerializedName("consent_status")
    val consentStatus: AdyenToStripeConsentStatus? = null,
    @SerializedName("deadline")
    val deadline: String? = null
) : BaseResponse() {

    /**
     * Parses the stored text on every call through DateFormatUtils; nothing is cached.
     */
    fun getDeadlineAsDate(): Date? = DateFormatUtils.getStringAsDateOnly(deadline)

}
