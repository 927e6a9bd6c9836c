/*
 * Holds the place suggestions Gson reads from the suggestions key; if the key is missing, the list
 * is null rather than empty.
 */
package net.quamera.business.lib.connection.response.business.googleplaces

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googleplaces.PlaceSuggestion
import net.quamera.common.base.networking.response.BaseResponse

data class PlaceSuggestionsResponse(
    @SerializedName("suggestions") val suggestions: List<PlaceSuggestion>? = null,
) : BaseResponse()
