/*
 * Payload posted to the web view after a Square charge: status, plus transaction id on success or
 * error description on failure.
 */
package net.quamera.business.tablet.webviewinterface.square

import com.google.gson.annotations.SerializedName

class SquareTransactionOutputData(
        @SerializedName("status") var status: String? = null,
        @SerializedName("square_transaction_id") val squareTransactionId: String? = null,
        @SerializedName("error_description") val errorDescription: String? = null
){
    companion object {
        val STATUS_SUCCESS = "success"
        val STATUS_FAILED = "failed"
    }
}
