/*
 * Builds a MessageStore on each invoke, giving it the container's dispatchersProvider, which is
 * read directly without .value.
 */
package ai.priledex.di

import ai.priledex.messages.store.MessageStore

internal class ConfigStoreProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val coroutinesDispatchers = container.dispatchersProvider
        return MessageStore(dispatchersProvider = coroutinesDispatchers)
    }
}
