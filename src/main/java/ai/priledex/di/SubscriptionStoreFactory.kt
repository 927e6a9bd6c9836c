/*
 * Each call builds a StringsProvider over container.stringsConfigHolder, which it passes as
 * getStringsConfigurationUseCase.
 */
package ai.priledex.di

import ai.priledex.obfs.config.StringsProvider

internal class SubscriptionStoreFactory(
    private val container: DependencyContainer,
) : () -> StringsProvider {
    override fun invoke() = StringsProvider(
        getStringsConfigurationUseCase = container.stringsConfigHolder,
    )
}
