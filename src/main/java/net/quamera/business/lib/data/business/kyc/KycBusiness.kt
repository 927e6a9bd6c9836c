/*
 * Nests the shareholder list with contact, business and bank account details in one business
 * record that Gson maps from JSON.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class KycBusiness(
    @SerializedName("shareholders")
    var shareholders: ArrayList<KycShareholderDetails>? = null,
    @SerializedName("contact_details")
    var contactDetails: KycContactDetails? = null,
    @SerializedName("business_details")
    var businessDetails: KycBusinessDetails? = null,
    @SerializedName("bank_account")
    var bankAccount: KycBankAccount? = null,
) : Serializable
