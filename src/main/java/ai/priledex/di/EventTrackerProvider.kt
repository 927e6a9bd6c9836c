package ai.priledex.di

import ai.priledex.obfs.chatitem.ChatItemViewUtils

/**
 * Returns a new ChatItemViewUtils on each call. The colorsProvider entry must resolve to
 * a ColorsProvider.
 */
internal class EventTrackerProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ChatItemViewUtils(
            colorsProvider = container.colorsProvider.value,
        )
    }
}
