/*
 * Lists the states a billing task can report, with Gson matching each constant to the same JSON
 * string.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

enum class BillingTaskStatus {
    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,

    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("ERROR")
    ERROR
}
