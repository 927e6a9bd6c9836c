/*
 * Feeds chip previews that all use the calendar icon and the same label, varying only colour, size
 * and selection.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R

/**
 * Each colour and size, unselected and selected.
 */
internal class ChipsParamsProvider : PreviewParameterProvider<ChipsParams> {
    /**
     * Nests colour, then size, then selection, giving 2 × 3 × 2 = 12 chips: White Small
     * unselected, White Small selected, White Medium unselected, and so on.
     */
    override val values: Sequence<ChipsParams> = ChipsParams.Color.entries.asSequence().flatMap { color ->
        ChipsParams.Size.entries.asSequence().flatMap { size ->
            sequenceOf(false, true).map { selected ->
                ChipsParams(
                    startIcon = R.drawable.calendar,
                    text = "Chips",
                    color = color,
                    size = size,
                    selected = selected,
                )
            }
        }
    }
}
