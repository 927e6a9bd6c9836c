/*
 * Deserializes a service-hints payload; a missing "service_hints" key leaves the list null, and a
 * missing "suggested_min_services" key becomes zero.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServicesHintsResponse(

    @SerialName("service_hints")
    val serviceHints: List<ServiceHint>? = null,

    @SerialName("suggested_min_services")
    val suggestedMinServices: Int = 0,

    )
