/*
 * Groups total, available and pending balance amounts, kept as nullable strings rather than
 * numbers, so any may be absent.
 */
package net.quamera.business.lib.data.financialcenter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FinancialCenterBalanceSummary(
    @SerializedName("total") val total: String? = null,
    @SerializedName("available") val available: String? = null,
    @SerializedName("pending") val pending: String? = null,
): Serializable
