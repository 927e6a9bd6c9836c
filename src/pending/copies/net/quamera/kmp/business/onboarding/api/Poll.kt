/*
 * Models a poll decoded with kotlinx.serialization. Keys missing from the input fall back to the
 * defaults.
 */
package net.quamera.kmp.business.onboarding.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Poll(
    val id: Int = 0,
    val name: String? = null,
    val choices: List<PollChoice>? = null,
    val description: String? = null,
    @SerialName(value = "additional_description") val additionalDescription: String? = null,
    @SerialName(value = "max_selections") val maxSelections: Int = 1
)
