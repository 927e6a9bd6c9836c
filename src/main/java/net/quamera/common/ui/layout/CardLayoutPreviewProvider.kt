/*
 * Supplies five CardType values for previews: elevated, outlined, selected, and two filled cards,
 * one with a purple gradient and one with a secondary background color.
 */
package net.quamera.common.ui.layout

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient

class CardLayoutPreviewProvider : PreviewParameterProvider<CardType> {
    override val values: Sequence<CardType> = sequenceOf(
        CardType.Elevated,
        CardType.Outlined,
        CardType.Selected,
        CardType.Filled(CardType.Fill.WithGradient(QuameraGradient.GradientPurple)),
        CardType.Filled(CardType.Fill.WithColor(QuameraColor.BackgroundSecondary))
    )

}
