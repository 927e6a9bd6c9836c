/*
 * Holds one entry of a loyalty card's history as read from JSON, with each field bound to its
 * snake_case key through SerializedName. Every property is nullable and defaults to null, so an
 * absent key leaves null, and timestamps stay raw strings that are not parsed here.
 */
package net.quamera.business.lib.connection.response.business.loyalty

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyHistoryItemType

data class LoyaltyCardHistoryItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("loyalty_card_id") val loyaltyCardId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("deleted_at") val deletedAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: LoyaltyHistoryItemType? = null,
    @SerializedName("updated_balance") val updatedBalance: Int? = null,
    @SerializedName("owner") val owner: String? = null
) : Serializable
