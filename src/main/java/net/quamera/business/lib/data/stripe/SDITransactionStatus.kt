/*
 * Gives a transaction outcome as three constants, read by Gson from lowercase success, cancel or
 * failed.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

enum class SDITransactionStatus {
    @SerializedName("success")
    SUCCESS,
    @SerializedName("cancel")
    CANCEL,
    @SerializedName("failed")
    FAILED,
}
