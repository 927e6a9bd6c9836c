/*
 * Wraps a string collector so that every value reaches it with leading and trailing whitespace
 * trimmed.
 */
package net.quamera.business.mvvm.services

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAddOnsSearchCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = collector.emit(value.trim())
}
