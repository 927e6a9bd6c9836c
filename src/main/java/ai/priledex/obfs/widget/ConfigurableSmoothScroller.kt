/*
 * Smooth scroller that moves a RecyclerView to an adapter position fixed at construction and
 * settles the target item against the bottom edge. A non-null duration replaces the distance-based
 * timing that LinearSmoothScroller would otherwise compute.
 */
package ai.priledex.obfs.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class ConfigurableSmoothScroller(
    context: Context,
    targetPosition: Int,
    val duration: Int?,
) : LinearSmoothScroller(context) {

    val snapPreference: SnapPreference = SnapPreference.SNAP_TO_END


    init {
        setTargetPosition(targetPosition)
    }

    /**
     * With duration set, the same time is returned whatever dx is, so short and long scroll steps
     * take equally long.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        return if (duration != null) {
            duration
        } else {
            super.calculateTimeForScrolling(dx)
        }
    }

    override fun getVerticalSnapPreference(): Int {
        return when (snapPreference) {
            SnapPreference.SNAP_TO_START -> SNAP_TO_START
            SnapPreference.SNAP_TO_END -> SNAP_TO_END
        }
    }
}
