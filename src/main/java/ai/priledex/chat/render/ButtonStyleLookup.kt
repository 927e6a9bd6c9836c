package ai.priledex.chat.render

import ai.priledex.Priledex
import ai.priledex.obfs.config.StringsProvider

/**
 * Resolves the strings provider from Priledex.dependencies on every call; a wrongly typed value
 * throws ClassCastException.
 */
internal object ButtonStyleLookup : Function0<StringsProvider> {
    override fun invoke(): StringsProvider {
        return Priledex.dependencies.stringsProvider.value as StringsProvider
    }
}
