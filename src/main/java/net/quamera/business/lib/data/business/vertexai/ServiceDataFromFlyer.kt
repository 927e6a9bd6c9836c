/*
 * Holds one service's name, price and duration, which Gson fills under the companion keys. Each
 * value is nullable and stays null when its key is missing.
 */
package net.quamera.business.lib.data.business.vertexai

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServiceDataFromFlyer(
    @SerializedName(SERVICE_NAME)
    val serviceName: String? = null,
    @SerializedName(PRICE)
    val price: Double? = null,
    @SerializedName(DURATION)
    val duration: Int? = null
) : Serializable {

    companion object {
        const val SERVICE_NAME = "service_name"
        const val PRICE = "price"
        const val DURATION = "duration"
    }
}
