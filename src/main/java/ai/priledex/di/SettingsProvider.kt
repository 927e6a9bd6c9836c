package ai.priledex.di

import ai.priledex.Priledex
import ai.priledex.progress.ResettableScope

/**
 * Reads dispatchers from the global Priledex.dependencies at invoke time, not from a passed
 * container.
 */
internal object SettingsProvider : Function0<Any> {
    override fun invoke(): Any {
        return ResettableScope(dispatcher = Priledex.dependencies.dispatchersProvider.ioDispatcher)
    }
}
