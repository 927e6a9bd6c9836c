/*
 * Serializable bulk request body that holds a nullable list of per-service entries, which is null
 * by default.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services

import kotlinx.serialization.Serializable

@Serializable
data class ServicesBulkParams(
    val services: List<ServicesBulkSingleParams>? = null,
)
