/*
 * Wraps the traveling_only flag of a response and is also Java-serializable.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.business

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Traveling(
    @SerialName("traveling_only") val travelingOnly: Boolean = false,
) : java.io.Serializable
