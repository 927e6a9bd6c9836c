/*
 * Poll data decoded from JSON, where every field has a default, so any field may be missing.
 * maxSelections falls back to 1.
 */
package net.quamera.kmp.business.onboarding.logic.networking.poll

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Poll(
    val id: Int = 0,
    val name: String? = null,
    val choices: List<PollChoice>? = null,
    val description: String? = null,
    @SerialName("additional_description")
    val additionalDescription: String? = null,
    @SerialName("max_selections")
    val maxSelections: Int = 1
)
