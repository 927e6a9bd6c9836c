/*
 * Holds a border's width, color and shape, defaulting to 1 dp, the primary border color and a
 * circle.
 */
package net.quamera.kmp.common.ui.utils

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The width is serialized by a contextual serializer that must be registered in the format's
 * serializers module.
 */
@Serializable
data class BorderParams(
    @Contextual
    val widthDp: Dp = 1.dp,
    val color: QuameraColor = QuameraColor.BorderPrimary,
    val shape: Shape = CircleShape,
)
