/*
 * Visual style of a notification, chosen from the "style" string; an unrecognised value leaves the
 * style null.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

enum class QuameraWalletNotificationStyle {
    @SerializedName("error")
    ERROR,

    @SerializedName("warning")
    WARNING,

    @SerializedName("marketing")
    MARKETING
}
