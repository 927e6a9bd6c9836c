/*
 * Holds one category's services, which stay null when the input omits that key.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.Serializable

@Serializable
data class ServiceCategory(
    val services: List<Service>? = null,
)
