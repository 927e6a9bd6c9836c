/*
 * Models an account holder's KYC data as read by Gson: three statuses, individual or business
 * details, a dry-run flag, a mode string and a tree of verification errors. Every field is mutable
 * and defaults to null or false.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.kyc.errors.KycErrorsTree

data class KycAccountHolder(

        @SerializedName("status")
        var status: KycPayStatus? = null,

        @SerializedName("account_status")
        var accountStatus: KycPayStatus? = null,

        @SerializedName("payout_status")
        var payoutStatus: KycPayStatus? = null,

        @SerializedName("individual")
        var individual: KycIndividual? = null,

        @SerializedName("business")
        var business: KycBusiness? = null,

        @SerializedName("dry_run")
        var dryRun: Boolean = false,

        @SerializedName("mode")
        var mode: String? = null,

        @SerializedName("verification")
        var verification: KycErrorsTree? = null

) : Serializable {

    /**
     * Gives the two names a mode string can be compared against. The mode field stays a plain
     * String, so Gson accepts any value there.
     */
    enum class Mode(val mode: String) {
        INDIVIDUAL("Individual"),
        BUSINESS("Business")
    }

}
