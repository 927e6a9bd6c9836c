/*
 * Wraps the decoded resources; a missing key yields null, not an empty list.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.resources

import kotlinx.serialization.Serializable

@Serializable
data class ResourcesResponse(
    val resources: List<Resource>? = null
)
