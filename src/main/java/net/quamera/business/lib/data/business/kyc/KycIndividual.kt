/*
 * Groups a person's contact, bank account and personal details into one record for Gson, sharing
 * KycContactDetails and KycBankAccount with KycBusiness.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycIndividual(
    @SerializedName("contact_details")
    var contactDetails: KycContactDetails? = null,
    @SerializedName("bank_account")
    var bankAccount: KycBankAccount? = null,
    @SerializedName("personal_details")
    var personalDetails: KycPersonalDetails? = null
) : Serializable
