/*
 * Gson-mapped reply with two nullable IdAndName lists: suggestions and alternative_suggestions.
 * Each list stays null when its JSON key is absent.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.IdAndName
import net.quamera.common.base.networking.response.BaseResponse

class SuggestServiceTypesResponse(
    @SerializedName("suggestions")
    val suggestions: List<IdAndName>? = null,

    @SerializedName("alternative_suggestions")
    val alternativeSuggestions: List<IdAndName>? = null

) : BaseResponse()
