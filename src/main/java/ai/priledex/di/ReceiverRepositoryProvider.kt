/*
 * Builds a ReceiverRepository on each invoke around the container's fileHelper, read inside
 * with(container) without .value.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ReceiverRepository

internal class ReceiverRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val fileHelper = with(container) { fileHelper }
        return ReceiverRepository(
            fileHelper = fileHelper,
        )
    }
}
