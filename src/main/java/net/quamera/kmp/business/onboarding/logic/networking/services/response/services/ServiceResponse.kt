/*
 * Serializable wrapper holding an optional service; a missing JSON key leaves it null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.Serializable

@Serializable
data class ServiceResponse(
    val service: Service? = null
)
