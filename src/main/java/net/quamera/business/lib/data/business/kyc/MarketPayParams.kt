/*
 * Carries KYC data for a business or an individual, with mode, statuses, a PBA flag and a list of
 * verification errors.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MarketPayParams : Serializable {
    @SerializedName("business")
    var business: KycBusiness? = null

    @SerializedName("individual")
    var individual: KycIndividual? = null

    @SerializedName("mode")
    var mode: String? = null

    @SerializedName("payout_status")
    var payoutStatus: KycPayStatus? = null

    @SerializedName("status")
    var status: KycPayStatus? = null

    @SerializedName("turn_on_pba")
    var turnOnPba: Boolean? = null

    @SerializedName("verification")
    var verification: List<KycVerificationErrors>? = null

    /**
     * Defaults to true, so a request is sent as a dry run unless a caller sets false.
     */
    @SerializedName("dry_run")
    var dryRun: Boolean = true

    /**
     * Defaults to 2 unless set.
     */
    @SerializedName("kyc_version")
    var kycVersion: Int = 2
}
