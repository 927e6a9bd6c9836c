/*
 * Gson reads the JSON string "error" into the single ERROR constant.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

enum class PayoutMethodErrorCode {
    @SerializedName("error")
    ERROR,
}
