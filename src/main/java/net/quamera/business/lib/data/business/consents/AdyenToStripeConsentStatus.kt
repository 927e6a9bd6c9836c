package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName

// api uses enum values rather than it's name values, so here we provide proper mapping of enums' values to enums' names
enum class AdyenToStripeConsentStatus {
    /**
     * Gson reads an unlisted status string as null, so consentStatus needs null handling.
     */
    @SerializedName("consent_needed")
    CONSENT_NEEDED,

    @SerializedName("consent_not_needed")
    CONSENT_NOT_NEEDED,

    @SerializedName("already_agreed")
    ALREADY_AGREED,

    @SerializedName("bad_user")
    BAD_USER,
}
