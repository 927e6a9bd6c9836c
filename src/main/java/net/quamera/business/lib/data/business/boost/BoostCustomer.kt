/*
 * Gson-mapped customer entry; a missing name or photo stays null, while a missing client_card_id
 * leaves 0.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoostCustomer(
    @SerializedName("name") val name: String? = null,
    @SerializedName("photo") val photoUrl: String? = null,
    @SerializedName("client_card_id") val clientCardId: Int = 0
) : Serializable
