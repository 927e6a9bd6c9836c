/*
 * Wraps the decoded suggestions list of ServiceHint; a missing key gives null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.services

import kotlinx.serialization.Serializable

@Serializable
data class ServiceHintsResponse(val suggestions: List<ServiceHint>? = null)
