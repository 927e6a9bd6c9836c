/*
 * Gives the most recently stored chat strings; each call reads lastStrings again, so callers see
 * the value current at call time.
 */
package ai.priledex.obfs.config

import ai.priledex.obfs.chat.ChatStrings
import ai.priledex.obfs.coordination.StringsConfigHolder

internal class StringsProvider(private val getStringsConfigurationUseCase: StringsConfigHolder) {
    fun getStringsConfig(): ChatStrings {
        return getStringsConfigurationUseCase.stringsConfigurationRepository.stringsConfigurationLocalDataSource.lastStrings
    }
}
