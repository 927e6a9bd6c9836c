/*
 * A customer as shown in loyalty data, read from JSON by Gson, and Serializable so it can be
 * passed between components.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.customers.CustomerThin

data class LoyaltyCustomer(
    @SerializedName("customer_core_id") val customerCoreId: Int = 0,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null
) : Serializable {

    /**
     * Builds a CustomerThin that uses customerCoreId as its id and copies the names and photo;
     * fullName is not passed on, so a caller that needs it must read it here.
     */
    fun toCustomerThin(): CustomerThin {
        return CustomerThin(
            id = customerCoreId,
            firstName = firstName,
            lastName = lastName,
            photoUrl = photoUrl
        )
    }
}
