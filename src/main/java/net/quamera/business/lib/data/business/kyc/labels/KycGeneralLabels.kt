/*
 * Holds flat label texts for the general branch, pairing a question with help or explanation text
 * for the business-account and IBAN prompts.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a nullable String defaulting to null, so readers must handle absent keys.
 */
data class KycGeneralLabels(
    @SerializedName("account_verification_info")
    val accountVerificationInfo: String? = null,

    @SerializedName("bank_account_info")
    val bankAccountInfo: String? = null,

    @SerializedName("business_account_question")
    val businessAccountQuestion: String? = null,

    @SerializedName("business_account_explanation")
    val businessAccountExplanation: String? = null,

    @SerializedName("iban_question")
    val ibanQuestion: String? = null,

    @SerializedName("iban_help")
    val ibanHelp: String? = null,
) : Serializable
