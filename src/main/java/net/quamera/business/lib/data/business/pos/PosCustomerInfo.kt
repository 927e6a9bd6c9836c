/*
 * Holds a customer's identity and contact details for POS, with both pay flags false when omitted.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PosCustomerInfo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("has_pay_by_app") val hasPayByApp: Boolean = false,
    @SerializedName("autopay_enabled") val autopayEnabled: Boolean = false
) : Serializable {
    /**
     * Phone wins unless null or empty; then email is returned as is, possibly null.
     */
    val contact
        get() = phone.takeIf { !it.isNullOrEmpty() } ?: email
}
