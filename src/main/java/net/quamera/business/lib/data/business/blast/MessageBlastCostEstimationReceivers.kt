/*
 * Pairs two cost estimates for one blast, split by whether receivers gave GDPR agreement, each
 * wrapped in BaseDataResponse.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.connection.response.BaseDataResponse

/**
 * Both fields are nullable and default to null, so a missing key leaves its estimate absent.
 */
data class MessageBlastCostEstimationReceivers(
    @SerializedName("without_gdpr_agreement")
    val withoutAgreementEstimation: BaseDataResponse<MessageBlastCostEstimation>? = null,

    @SerializedName("with_gdpr_agreement")
    val withAgreementEstimation: BaseDataResponse<MessageBlastCostEstimation>? = null
) : Serializable
