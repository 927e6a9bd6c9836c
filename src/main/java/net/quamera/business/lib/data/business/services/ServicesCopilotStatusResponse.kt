/*
 * Status values that Gson reads from the lowercase JSON strings pending, done and error.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

enum class ServicesCopilotStatusResponse {
    @SerializedName("pending") PENDING,
    @SerializedName("done") DONE,
    @SerializedName("error") ERROR,
}
