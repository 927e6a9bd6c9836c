package net.quamera.common.ui

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient

/**
 * CardLayout matches with else branches, so a new type gets no border, no shadow and the primary
 * background.
 */
sealed interface CardType {
    // CardType that is rendered with shadow around
    object Elevated : CardType

    /**
     * Sealed, so the nested when in CardLayout stays exhaustive without an else.
     */
    sealed interface Fill {
        data class WithGradient(
            val gradient: QuameraGradient = QuameraGradient.GradientPurple
        ) : Fill

        data class WithColor(
            val color: QuameraColor = QuameraColor.BackgroundPrimary
        ) : Fill
    }

    // Card filled with a background
    data class Filled(val fill: Fill) : CardType

    // CardType that is rendered with outlined border of primary color
    object Outlined : CardType

    // CardType that is rendered with thicker black border
    object Selected : CardType
}
