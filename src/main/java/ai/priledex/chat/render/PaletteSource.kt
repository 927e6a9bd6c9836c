package ai.priledex.chat.render

import ai.priledex.Priledex
import ai.priledex.obfs.config.ColorsProvider

/**
 * Resolves the colors provider from Priledex.dependencies on every call; a wrongly typed value throws
 * ClassCastException.
 */
internal object PaletteSource : Function0<ColorsProvider> {
    override fun invoke(): ColorsProvider {
        return Priledex.dependencies.colorsProvider.value as ColorsProvider
    }
}
