/*
 * Sizes a lazy grid's cross axis as normalRowsCount rows of rowHeight, followed by one row of
 * lastRowHeight.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal data class CustomFixedGridCells(
    private val normalRowsCount: Int,
    private val rowHeight: Dp,
    private val lastRowHeight: Dp,
) : GridCells {
    init {
        // A count of zero would make the modulo below divide by zero.
        require(normalRowsCount > 0)
    }

    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int,
    ): List<Int> {
        // Leftover pixels are handed out one by one to the first normal rows
        val excessPixels = (availableSize - (spacing * normalRowsCount)) % normalRowsCount
        // Example: available 1000, spacing 10 and three rows give 970 % 3 = 1, so only the first
        // row gets one extra pixel.
        return MutableList(normalRowsCount) { i ->
            (rowHeight.toPx() + if (i < excessPixels) 1 else 0).toInt()
        }.also { list ->
            list.add(lastRowHeight.toPx().toInt())
        }
    }
}
