/*
 * Labelled group of service types, decoded from JSON with kotlinx.serialization.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ServiceTypeGroup(
    val label: String? = null,
    @SerialName("service_types")
    val serviceTypes: List<IdAndName>? = null
)
