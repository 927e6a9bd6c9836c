/*
 * Groups labels for an individual applicant, sharing bank-account and contact types with the
 * business branch but using personal details instead.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycIndividualLabels(
    @SerializedName("bank_account")
    val bankAccount: KycBankAccountLabels? = null,

    @SerializedName("contact_details")
    val contactDetails: KycContactDetailsLabels? = null,

    @SerializedName("personal_details")
    val personalDetails: KycPersonalDetailsLabels? = null
) : Serializable
