/*
 * Deserializes service type suggestions into two nullable IdAndName lists, the second read from
 * the "alternative_suggestions" key; a missing key leaves its list null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SuggestServiceTypesResponse(

    val suggestions: List<IdAndName>? = null,

    @SerialName("alternative_suggestions")
    val alternativeSuggestions: List<IdAndName>? = null,

    )
