/*
 * Callable that, when the vector view has a model, sets its bounds to the measured area inside the
 * padding, then invalidates the view either way.
 */
package ai.priledex.chat.render

import ai.priledex.ui.view.PriledexVectorView

import android.graphics.RectF

internal class UpdateVectorBoundsAction(
    val vectorView: PriledexVectorView,
) : () -> Unit {

    override fun invoke() = with(vectorView) {
        vectorModel?.let {
            bounds = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                measuredWidth.toFloat() - paddingRight,
                measuredHeight.toFloat() - paddingBottom
            )
        }
        invalidate()
    }
}
