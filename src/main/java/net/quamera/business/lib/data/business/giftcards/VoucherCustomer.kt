/*
 * Gson model of a gift card party's id, name, photo URL, cell phone and email, all optional.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The holder or buyer of a gift card.
 */
data class VoucherCustomer(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photo_url")
    val photoUrl: String? = null,
    @SerializedName("cell_phone")
    val cellPhone: String? = null,
    @SerializedName("email")
    val email: String? = null
) : Serializable {

    /**
     * An alias of name with no fallback, so it is null whenever name is null.
     */
    val fullName: String?
        get() = name
}
