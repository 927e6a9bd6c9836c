/*
 * Identifies the business behind a basket by its id, with an optional name and address.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * id is the only property without a default, so every construction must supply it.
 */
data class BasketBusinessDetails(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("address")
    val address: String? = null
) : Serializable
