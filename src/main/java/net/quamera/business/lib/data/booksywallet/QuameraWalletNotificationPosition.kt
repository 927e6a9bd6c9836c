/*
 * Vertical placement of a notification; Gson reads "top" or "middle", and other strings become
 * null.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

enum class QuameraWalletNotificationPosition {
    @SerializedName("top")
    TOP,

    @SerializedName("middle")
    MIDDLE
}
