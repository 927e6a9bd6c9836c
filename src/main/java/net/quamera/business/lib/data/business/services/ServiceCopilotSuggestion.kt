/*
 * Carries one suggested service as Gson-mapped JSON: name, duration, price, price type and target
 * category id, each nullable so an absent key leaves it null.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.VariantType

data class ServiceCopilotSuggestion(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("price")
    val price: Double? = null,

    @SerializedName("price_type")
    val priceType: VariantType? = null,

    @SerializedName("category_id")
    val categoryId: Int? = null) : Serializable
