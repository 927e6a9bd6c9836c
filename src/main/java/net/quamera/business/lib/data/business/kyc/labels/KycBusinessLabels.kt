/*
 * Groups the label sets for a business applicant, each filled by Gson from the snake_case key in
 * its annotation.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing key leaves its group null.
 */
data class KycBusinessLabels(
    @SerializedName("bank_account")
    val bankAccount: KycBankAccountLabels? = null,

    @SerializedName("business_details")
    val businessDetails: KycBusinessDetailsLabels? = null,

    @SerializedName("contact_details")
    val contactDetails: KycContactDetailsLabels? = null,

    @SerializedName("shareholders")
    val shareholders: KycShareholderLabels? = null,
) : Serializable
