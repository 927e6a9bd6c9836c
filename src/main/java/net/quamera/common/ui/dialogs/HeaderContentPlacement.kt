package net.quamera.common.ui.dialogs

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

private class HeaderContentPlacement(
    private val leftButtonIndex: Int?,
    private val rightButtonIndex: Int?,
    private val titleIndex: Int?,
    private val placeables: List<Placeable>,
    private val constraints: Constraints,
    private val height: Ref.IntRef,
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Buttons sit at the top edge and the two sides, and the title is centred on both axes. A null
     * index means that slot is absent and is skipped.
     */
    override fun invoke(scope: Placeable.PlacementScope): Unit = with(scope) {
        // Place the left button aligned to the left of the content
        leftButtonIndex?.let {
            placeables[it].let {
                it.placeRelative(0, 0)
            }
        }
        // Place the right button aligned to the right of the content
        rightButtonIndex?.let {
            placeables[it].let {
                it.placeRelative(constraints.maxWidth - it.width, 0)
            }
        }
        // Place the title in the center of the content
        titleIndex?.let {
            placeables[it].let {
                // Height is read through the Ref when placement runs. Example: maxWidth 360, width
                // 200, height 56, title height 20 gives (80, 18). Odd remainders round down.
                it.placeRelative((constraints.maxWidth - it.width) / 2, (height.element - it.height) / 2)
            }
        }
    }
}
