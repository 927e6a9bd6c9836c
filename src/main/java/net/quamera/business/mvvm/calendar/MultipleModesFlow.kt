package net.quamera.business.mvvm.calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that passes on values only while [CalendarFilterViewModel] has more than one mode.
 */
class MultipleModesFlow(
    private val source: Flow<Int>,
    private val viewModel: CalendarFilterViewModel,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Mode count is read again for each value, so zero or one mode drops every value.
        source.collect { value ->
            if (viewModel.modes.value.size > 1) {
                collector.emit(value)
            }
        }
    }
}
