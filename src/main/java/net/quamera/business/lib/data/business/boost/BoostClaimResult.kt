/*
 * Gson maps the strings sent, account_notice and overdue to these constants; an unlisted string
 * deserializes to null.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName

enum class BoostClaimResult {
    @SerializedName("sent")
    SENT,
    @SerializedName("account_notice")
    ACCOUNT_NOTICE,
    @SerializedName("overdue")
    OVERDUE
}
