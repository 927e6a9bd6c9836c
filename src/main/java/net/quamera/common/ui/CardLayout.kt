/*
 * Draws a rounded card whose border, shadow and background depend on the CardType, and holds the
 * caller's content in a Box. The corner radius is always 8dp. The look is built as optional
 * modifiers chained onto the caller's modifier. A preview renders one card for each type that
 * CardLayoutPreviewProvider supplies.
 */
package net.quamera.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull

/**
 * Common card layout. Custom shadow/shape cannot be set.
 */
@Composable
fun CardLayout(
    cardType: CardType,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val cardShape: Shape = RoundedCornerShape(8.dp)
    // Outlined gets a 1dp primary border, Selected a 2dp black one, and every other type none.
    val border = when(cardType) {
        is CardType.Outlined -> BorderStroke(1.dp, QuameraTheme.colors.borderPrimary)
        is CardType.Selected -> BorderStroke(2.dp, QuameraTheme.colors.borderBlack)
        else -> null
    }
    // Only Elevated casts a 4dp shadow; == works here because Elevated is an object.
    val elevation = if (cardType == CardType.Elevated) 4.dp else null

    // Filled draws its color or gradient in the card shape, and every other type gets the primary
    // background.
    val background = when(cardType) {
        is CardType.Filled -> {
            when (val fill = cardType.fill) {
                is CardType.Fill.WithColor -> Modifier.background(fill.color(), cardShape)
                is CardType.Fill.WithGradient -> Modifier.background(fill.gradient(), cardShape)
            }
        }
        else -> Modifier.background(QuameraTheme.colors.backgroundPrimary)
    }

    // The shadow is added before clip so the clip does not cut it off. The background is added
    // after clip so it stays inside the rounded corners.
    Box(
        modifier = modifier
            .run { elevation?.let { shadow(it, shape = cardShape) } ?: this }
            .run { border?.let { border(it, shape = cardShape) } ?: this }
            .clip(cardShape)
            .then(background)
            .clickableIfNotNull(onClick),
        content = content
    )
}

/**
 * Shows each provided card type with empty content and 16dp padding.
 */
@Preview
@Composable
private fun CardLayoutPreviewProvider (
    @PreviewParameter(CardLayoutPreviewProvider::class) cardType: CardType
) {
    CardLayout(
        cardType = cardType,
        modifier = Modifier.padding(16.dp),
    ) { }
}
