/*
 * Turns the one-letter codes P and M in serialized responses into the PLAIN or MARKDOWN values.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.response.business

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TextType {
    @SerialName("P")
    PLAIN,

    @SerialName("M")
    MARKDOWN;
}
