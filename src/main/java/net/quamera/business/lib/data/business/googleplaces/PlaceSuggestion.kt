/*
 * Models one place suggestion read from or written as JSON, with an id and two display texts.
 */
package net.quamera.business.lib.data.business.googleplaces

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlaceSuggestion(
        @SerializedName("place_id")
        val placeId: String? = null,
        @SerializedName("main_text")
        val mainText: String? = null,
        @SerializedName("secondary_text")
        val secondaryText: String? = null,
        @SerializedName("is_business_type")
        val isBusinessType: Boolean = false
): Serializable
