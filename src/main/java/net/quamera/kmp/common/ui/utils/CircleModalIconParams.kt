/*
 * Describes a circular modal icon whose content is either text or a drawable resource, plus one of
 * seven Type values.
 */
package net.quamera.kmp.common.ui.utils

import org.jetbrains.compose.resources.DrawableResource

data class CircleModalIconParams(
    val content: Content,
    val type: Type,
) {
    sealed interface Content {
        data class Text(val text: String) : Content
        data class Icon(val iconId: DrawableResource) : Content
    }

    enum class Type { Info, Positive, Warning, Negative, Violet, Sea, GradientPurple }

    companion object
}
