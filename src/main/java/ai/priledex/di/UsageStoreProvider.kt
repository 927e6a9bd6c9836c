/*
 * A singleton provider, and each invoke constructs a NotifyInitializationErrorOccurredUseCase with
 * no arguments.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.NotifyInitializationErrorOccurredUseCase

internal object UsageStoreProvider : Function0<Any> {
    override fun invoke(): Any {
        return NotifyInitializationErrorOccurredUseCase()
    }
}
