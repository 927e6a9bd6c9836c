/*
 * Exposes a string flow whose values arrive trimmed, because it collects the source through
 * ObserveAddOnsSearchCollector.
 */
package net.quamera.business.mvvm.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObserveAddOnsSearchFlow(
    private val source: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(ObserveAddOnsSearchCollector(collector))
}
