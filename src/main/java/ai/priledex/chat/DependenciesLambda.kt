package ai.priledex.chat

import ai.priledex.Priledex
import ai.priledex.obfs.config.StringsProvider

internal object DependenciesLambda : () -> StringsProvider {
    /**
     * Reads the strings provider from Priledex dependencies each time it is invoked.
     */
    override fun invoke(): StringsProvider = Priledex.dependencies.stringsProvider.value
}
