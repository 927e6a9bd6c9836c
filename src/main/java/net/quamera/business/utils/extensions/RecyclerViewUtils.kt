package net.quamera.business.utils.extensions

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Shrinks the button to its icon while the list scrolls down and extends it again when the list
 * scrolls up.
 */
fun RecyclerView.addExtendedFABScrollListener(extendedFloatingActionButton: ExtendedFloatingActionButton) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && extendedFloatingActionButton.isExtended) {
                extendedFloatingActionButton.shrink()
            } else if (dy < 0 && !extendedFloatingActionButton.isExtended) {
                extendedFloatingActionButton.extend()
            }
        }
    })
}

/**
 * Pads the bottom of the list by the height of a floating action button with its margins, so the
 * button does not cover the last item. The items still scroll under the padding.
 */
fun RecyclerView.addBottomSpacingForFab() {
    val spacing = (FAB_SPACING_DP * resources.displayMetrics.density).toInt()
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + spacing)
    clipToPadding = false
}

private const val FAB_SPACING_DP = 88

object RecyclerViewUtils {
    @JvmStatic
    fun addExtendedFABScrollListener(recyclerView: RecyclerView, extendedFloatingActionButton: ExtendedFloatingActionButton) =
        recyclerView.addExtendedFABScrollListener(extendedFloatingActionButton)
}
