/*
 * Supplies the card types for the CardLayout preview.
 */
package net.quamera.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient

internal class CardLayoutPreviewProvider : PreviewParameterProvider<CardType> {
    /**
     * One of each type, with both fill kinds: a purple gradient and the secondary background
     * color.
     */
    override val values = sequenceOf(
        CardType.Elevated,
        CardType.Outlined,
        CardType.Selected,
        CardType.Filled(CardType.Fill.WithGradient(QuameraGradient.GradientPurple)),
        CardType.Filled(CardType.Fill.WithColor(QuameraColor.BackgroundSecondary)),
    )
}
