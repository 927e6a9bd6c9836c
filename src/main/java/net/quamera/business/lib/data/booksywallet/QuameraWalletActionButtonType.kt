/*
 * Kinds of wallet action button, each tied by Gson to a lowercase JSON string; a string matching
 * none of them becomes null in the button's type.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class QuameraWalletActionButtonType : Serializable {
    @SerializedName("fast_payout")
    FAST_PAYOUT,

    @SerializedName("no_show_protection")
    NO_SHOW_PROTECTION,

    @SerializedName("tap_to_pay")
    TAP_TO_PAY,

    @SerializedName("quamera_gift_cards")
    QUAMERA_GIFT_CARDS
}
