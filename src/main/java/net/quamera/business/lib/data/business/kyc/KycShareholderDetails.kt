/*
 * Groups a shareholder code with nested contact and personal details, which Gson maps to
 * snake_case JSON keys.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Any of the three parts may be null, and each defaults to null.
 */
data class KycShareholderDetails(
    @SerializedName("shareholder_code")
    var shareholderCode: String? = null,
    @SerializedName("contact_details")
    var contactDetails: KycContactDetails? = null,
    @SerializedName("personal_details")
    var personalDetails: KycPersonalDetails? = null
) : Serializable
