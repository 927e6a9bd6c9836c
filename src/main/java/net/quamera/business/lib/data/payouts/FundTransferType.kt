/*
 * Transfer kinds whose one-letter Gson name matches their type string.
 */
package net.quamera.business.lib.data.payouts

import com.google.gson.annotations.SerializedName

enum class FundTransferType(val type: String) {

    @SerializedName("R")
    REFERRAL_REWARD("R"),

    @SerializedName("T")
    MANUAL_TRANSFER("T");

}
