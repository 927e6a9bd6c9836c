/*
 * Reads a single label string from the label key, null when absent. As a data class, its equality
 * compares only label.
 */
package net.quamera.business.lib.connection.response.business.payments

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class RefundFeesResponse (
    @SerializedName("label") val label: String? = null,
) : BaseResponse()
