package ai.priledex.chat.render

import ai.priledex.Priledex
import ai.priledex.obfs.widget.GradientPaintKt

/**
 * Reads gradientPaint from Priledex.dependencies on every call, not once when loaded.
 */
internal val DependenciesLookup: () -> GradientPaintKt = {
    Priledex.dependencies.gradientPaint.value
}
