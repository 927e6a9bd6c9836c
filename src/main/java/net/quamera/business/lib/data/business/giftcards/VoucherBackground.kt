/*
 * Gson-mapped voucher background image reference: an id, defaulting to 0, plus its image URL.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VoucherBackground(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("background_image_url") val backgroundImageUrl: String? = null,
) : Serializable
