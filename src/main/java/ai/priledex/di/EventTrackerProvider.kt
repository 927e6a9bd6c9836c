package ai.priledex.di

import ai.priledex.obfs.chatitem.ChatItemViewUtils
import ai.priledex.obfs.config.ColorsProvider

/**
 * Returns a new ChatItemViewUtils on each call. The colorsProvider entry must resolve to
 * a ColorsProvider.
 */
internal class EventTrackerProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val colorsProvider2 = container.colorsProvider.value as ColorsProvider
        return ChatItemViewUtils(
            colorsProvider = colorsProvider2,
        )
    }
}
