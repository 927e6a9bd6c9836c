/*
 * Holds two optional fee-acceptance flags read by Gson; each stays null when its key is missing
 * from the JSON.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripePaymentProvider(
    @SerializedName("bcr_fees_accepted") val bcrFeesAccepted: Boolean? = null,
    @SerializedName("pba_fees_accepted") val pbaFeesAccepted: Boolean? = null
) : Serializable
