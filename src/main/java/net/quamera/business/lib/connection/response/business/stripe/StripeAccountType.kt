/*
 * Gson maps the lowercase values "custom" and "express" to these two account-type constants.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

enum class StripeAccountType {

    @SerializedName("custom")
    CUSTOM,

    @SerializedName("express")
    EXPRESS
}
