/*
 * Carries an optional discount code; unlike the other models here, its field is a mutable var.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SwitchToBilling(
    @SerializedName("discount_code")
    var discountCode: String? = null
) : Serializable
