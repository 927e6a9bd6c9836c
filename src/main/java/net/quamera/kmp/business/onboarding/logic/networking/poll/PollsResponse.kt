/*
 * Decoded polls payload; an absent polls key leaves the list null.
 */
package net.quamera.kmp.business.onboarding.logic.networking.poll

import kotlinx.serialization.Serializable

@Serializable
data class PollsResponse(
    val polls: List<Poll>? = null
)
