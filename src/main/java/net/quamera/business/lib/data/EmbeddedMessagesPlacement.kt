/*
 * Screens where embedded messages may appear, read by Gson from their exact names.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

enum class EmbeddedMessagesPlacement {
    @SerializedName("PAYMENTS_AND_CHECKOUT")
    PAYMENTS_AND_CHECKOUT,

    @SerializedName("CALENDAR")
    CALENDAR
}
