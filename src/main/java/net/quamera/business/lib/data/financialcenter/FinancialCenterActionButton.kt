/*
 * Models one financial center button by kind, label and enabled flag; Kotlin callers that omit the
 * flag get true.
 */
package net.quamera.business.lib.data.financialcenter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FinancialCenterActionButton(
    @SerializedName("type") val type: FinancialCenterActionButtonType? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("enabled") val enabled: Boolean = true
): Serializable
