/*
 * Models card styles as a sealed hierarchy, so when-expressions over them are exhaustive.
 */
package net.quamera.common.ui.layout

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient

sealed interface CardType {

    data object Selected : CardType

    data object Outlined : CardType

    data object Elevated : CardType

    data class Filled(val fill: Fill) : CardType

    /**
     * Filled cards use either a solid color or a gradient, each with a preset default.
     */
    sealed interface Fill {
        data class WithColor(val color: QuameraColor = QuameraColor.BackgroundPrimary) : Fill
        data class WithGradient(val gradient: QuameraGradient = QuameraGradient.GradientPurple) : Fill
    }
}
