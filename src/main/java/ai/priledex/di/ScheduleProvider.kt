package ai.priledex.di

import ai.priledex.obfs.messagelayout.MessageListMapper

/**
 * Returns a new MessageListMapper on each call. The layoutConfigHolder entry must be a
 * LayoutConfigHolder.
 */
internal class ScheduleProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return MessageListMapper(
            getLayoutConfigurationUseCase = container.layoutConfigHolder,
            )
    }
}
