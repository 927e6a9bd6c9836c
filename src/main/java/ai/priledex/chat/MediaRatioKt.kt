/*
 * Sets a view's aspect ratio inside a ConstraintLayout by mapping an AuthorPosition to a ratio
 * string and applying it through a ConstraintSet.
 */
package ai.priledex.chat

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ai.priledex.obfs.carousel.AuthorPosition
import ai.priledex.obfs.carousel.CustomRatio
import ai.priledex.obfs.carousel.SameAuthorPosition
import ai.priledex.obfs.carousel.WideRatio

/**
 * Applies the given media ratio to this view as its dimension ratio inside [containerConstraintLayout].
 */
fun View.applyMediaRatio(mediaRatio: AuthorPosition, containerConstraintLayout: ConstraintLayout) {
    // A CustomRatio of width 4 and height 3 gives "4:3".
    val ratioString = when (mediaRatio) {
        WideRatio -> "1.91:1"
        SameAuthorPosition -> "1:1"
        is CustomRatio -> "${mediaRatio.width}:${mediaRatio.height}"
    }
    // Cloning keeps the layout's existing constraints, so only this view's ratio changes.
    val constraintSet = ConstraintSet().apply {
        clone(containerConstraintLayout)
        setDimensionRatio(this@applyMediaRatio.id, ratioString)
    }
    constraintSet.applyTo(containerConstraintLayout)
}
