/*
 * Gson enum of Klarna splash button choices, where each constant serializes as its own name.
 */
package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName

enum class QuameraXKlarnaButton {
    @SerializedName("INTERESTED")
    INTERESTED,

    @SerializedName("GET_STARTED")
    GET_STARTED,

    @SerializedName("NOT_NOW")
    NOT_NOW
}
