/*
 * Describes one poll answer decoded from JSON; snake_case keys map onto camelCase properties.
 */
package net.quamera.kmp.business.onboarding.logic.networking.poll

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as 0, null or false.
 */
@Serializable
data class PollChoice(
    val id: Int = 0,
    @SerialName("internal_name")
    val internalName: String? = null,
    val choice: String? = null,
    val description: String? = null,
    @SerialName("has_custom_text")
    val hasCustomText: Boolean = false
)
