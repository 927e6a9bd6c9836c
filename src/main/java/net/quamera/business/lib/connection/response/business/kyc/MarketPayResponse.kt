/*
 * Serializable reply that holds a KYC account holder and its label tree, both nullable and mutable
 * after parsing.
 */
package net.quamera.business.lib.connection.response.business.kyc

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import java.io.Serializable

/**
 * With no SerializedName annotations, Gson matches JSON keys to the property names as written,
 * unless its instance sets a naming policy.
 */
data class MarketPayResponse(
    var accountHolder: KycAccountHolder? = null,
    var labels: KycLabelsTree? = null)
    : BaseResponse(), Serializable
