/*
 * Supplies the colors provider from the Priledex dependency container, reading it anew on each
 * call.
 */
package ai.priledex.chat

import ai.priledex.Priledex
import ai.priledex.obfs.config.ColorsProvider

internal object DependencyProvider : Function0<ColorsProvider> {
    override fun invoke(): ColorsProvider = Priledex.dependencies.colorsProvider.value
}
