package ai.priledex.di

import ai.priledex.obfs.coordination.ColorsConfigReader

/**
 * Each call creates a new ColorsConfigReader whose configHolder is
 * container.subscribeToNewMessagesUseCase.
 */
internal class ConfigUseCaseFactory(
    private val container: DependencyContainer,
) : () -> ColorsConfigReader {
    override fun invoke(): ColorsConfigReader =
        ColorsConfigReader(configHolder = container.subscribeToNewMessagesUseCase)
}
