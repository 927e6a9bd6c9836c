/*
 * Gson maps the JSON business type strings to four enum values, and an unrecognized string
 * deserializes to null instead of failing.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

enum class StripeBusinessType {
    @SerializedName("individual")
    INDIVIDUAL,
    @SerializedName("company")
    COMPANY,
    @SerializedName("non_profit")
    NON_PROFIT,
    @SerializedName("government_entity")
    GOVERNMENT_ENTITY
}
