/*
 * Draws a rounded card whose border, shadow and background depend on the CardType, and makes it
 * clickable only when a handler is given. CardLayout folds these choices into one modifier chain
 * around a Box, and a private preview function renders it for each type from
 * CardLayoutPreviewProvider.
 */
package net.quamera.common.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull

@Composable
fun CardLayout(
    cardType: CardType,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val cornerRadius = 8.dp

    val shape = RoundedCornerShape(cornerRadius)
    val elevation = 4.dp

    // Outlined gets a 1dp primary border and Selected a 2dp black one; every other type draws no
    // border.
    val border = when (cardType) {
        is CardType.Outlined -> BorderStroke(1.dp, QuameraTheme.colors.borderPrimary)
        is CardType.Selected -> BorderStroke(2.dp, QuameraTheme.colors.borderBlack)
        else -> null
    }

    // Only Elevated gets the 4dp shadow; null skips the shadow modifier below.
    val elevationValue = when (cardType) {
        CardType.Elevated -> elevation
        else -> null
    }

    // Filled cards paint their color or gradient in the rounded shape; all other types fall back
    // to the primary background color.
    val background = when (cardType) {
        is CardType.Filled -> {
            when (val fill = cardType.fill) {
                is CardType.Fill.WithColor -> Modifier.background(fill.color(), shape)
                is CardType.Fill.WithGradient -> Modifier.background(fill.gradient(), shape)
            }
        }
        else -> Modifier.background(QuameraTheme.colors.backgroundPrimary)
    }

    // The shadow comes before clip so it is drawn outside the clipped area, and clip comes before
    // background so the background corners are rounded.
    val finalModifier = modifier
        .then(elevationValue?.let { Modifier.shadow(it, shape) } ?: Modifier)
        .then(border?.let { Modifier.border(it, shape) } ?: Modifier)
        .clip(shape)
        .then(background)
        .clickableIfNotNull(onClick)

    Box(
        modifier = finalModifier,
        content = content
    )
}


@Composable
private fun CardLayoutPreviewProvider(
    @PreviewParameter(CardLayoutPreviewProvider::class)
    cardType: CardType
) {
    // The 16dp padding and the 100dp spacer give each preview card a visible size.
    CardLayout(
        cardType = cardType,
        modifier = Modifier.padding(16.dp),
    ) {
        Spacer(modifier = Modifier.size(100.dp))
    }
}
