/*
 * Gson model of a business where only id is required, and location, name, payment source and
 * status stay null when absent.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.PaymentSource

data class Business(

    @SerializedName("id")
    val id: Int,

    @SerializedName("location")
    val location: Location? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("payment_source")
    val paymentSource: PaymentSource? = null,

    @SerializedName("status")
    val status: BusinessStatus? = null,

) : Serializable {
    companion object {
        /**
         * Fixed so that Java-serialized instances stay readable after compatible field changes.
         */
        private const val serialVersionUID: Long = -2018890327846043920L
    }
}
