/*
 * A singleton provider, and each invoke constructs a GradientPaintKt with no arguments.
 */
package ai.priledex.di

import ai.priledex.obfs.widget.GradientPaintKt

internal object LoggerProvider : Function0<Any> {
    override fun invoke(): Any {
        return GradientPaintKt()
    }
}
