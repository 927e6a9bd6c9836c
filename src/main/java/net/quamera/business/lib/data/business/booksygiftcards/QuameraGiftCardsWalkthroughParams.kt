/*
 * Gson-mapped, Serializable parameter object holding one required user_id, which has no default
 * value.
 */
package net.quamera.business.lib.data.business.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuameraGiftCardsWalkthroughParams(
    @SerializedName("user_id") val userId: Int
) : Serializable
