package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Errors of one shareholder, per field and as *_error message lists.
 */
data class KycShareholderErrors(
    @SerializedName("contact_details")
    val contactDetails: KycContactDetailsErrors? = null,
    @SerializedName("personal_details")
    val personalDetails: KycPersonalDetailsErrors? = null,
    @SerializedName("contact_details_error")
    val contactDetailsError: ArrayList<String>? = null,
    @SerializedName("personal_details_error")
    val personalDetailsError: ArrayList<String>? = null,
    @SerializedName("document_error")
    val documentError: ArrayList<String>? = null,
    @SerializedName("non_field_error")
    val nonFieldError: ArrayList<String>? = null
) : Serializable
