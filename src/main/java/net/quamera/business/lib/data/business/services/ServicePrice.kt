/*
 * Pairs a price and its variant type with a quantity, which defaults to 1 when constructed in
 * Kotlin without one.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.VariantType

data class ServicePrice(
    @SerializedName("quantity")
    val quantity: Int = 1,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("type")
    val type: VariantType?) : Serializable
