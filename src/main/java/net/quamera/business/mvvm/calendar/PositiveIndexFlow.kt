package net.quamera.business.mvvm.calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that passes on only non-negative indexes.
 */
class PositiveIndexFlow(private val source: Flow<Int>) : Flow<Int> {
    /**
     * Zero passes through despite the class name; -1 and below are dropped and the order is kept.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { value ->
            if (value >= 0) {
                // Negative indexes are dropped
                collector.emit(value)
            }
        }
    }
}
