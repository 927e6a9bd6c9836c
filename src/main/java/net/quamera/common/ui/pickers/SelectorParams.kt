/*
 * Holds a selector's item labels, starting index, visible row count and a callback that receives a
 * chosen index.
 */
package net.quamera.common.ui.pickers

data class SelectorParams(
    val items: List<String>,
    val selectedItemIndex: Int = 0,
    var visibleItemCount: Int = 5,
    val onValueUpdate: (index: Int) -> Unit,
) {
    companion object {
        private const val MIN_VISIBLE_ITEMS_COUNT = 3
        private const val MAX_VISIBLE_ITEMS_COUNT = 7
    }

    /**
     * Clamps the row count into 3..7, so 9 becomes 7 and 1 becomes 3.
     */
    init {
        visibleItemCount = visibleItemCount.coerceIn(
            minimumValue = MIN_VISIBLE_ITEMS_COUNT,
            maximumValue = MAX_VISIBLE_ITEMS_COUNT,
        )
    }
}
