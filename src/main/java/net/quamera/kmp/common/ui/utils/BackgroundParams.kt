/*
 * Describes a serializable UI background that is either a solid tint or a gradient, each with a
 * shape defaulting to a circle and an optional border; the sealed base lets callers match both
 * cases exhaustively.
 */
package net.quamera.kmp.common.ui.utils

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
sealed class BackgroundParams {
    /**
     * Serialized polymorphically, so the serializer must know the concrete Shape subclass in use.
     */
    abstract val shape: @Polymorphic Shape
    abstract val borderParams: BorderParams?

    @Serializable
    data class Color(
        val tint: QuameraColor,
        override val shape: @Polymorphic Shape = CircleShape,
        override val borderParams: BorderParams? = null,
    ) : BackgroundParams()

    /**
     * Same defaults as Color; only the fill source differs.
     */
    @Serializable
    data class Gradient(
        val gradient: QuameraGradient,
        override val shape: @Polymorphic Shape = CircleShape,
        override val borderParams: BorderParams? = null,
    ) : BackgroundParams()
}
