package ai.priledex.chat.render

import ai.priledex.Priledex
import ai.priledex.obfs.widget.GradientPaintKt

/**
 * Resolves the gradient paint from Priledex.dependencies on every call; a wrongly typed value throws
 * ClassCastException.
 */
internal object ThemeLookup : Function0<GradientPaintKt> {
    override fun invoke(): GradientPaintKt {
        return Priledex.dependencies.gradientPaint.value as GradientPaintKt
    }
}
