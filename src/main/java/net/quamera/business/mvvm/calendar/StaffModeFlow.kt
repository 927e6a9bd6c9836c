package net.quamera.business.mvvm.calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that ignores every event that does not carry [CalendarFilterViewModel.Mode.Staff]
 */
class StaffModeFlow(private val source: Flow<Any>) : Flow<Any> {
    /**
     * Any value that is not staff mode is dropped; staff values pass on unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect { value ->
            if (value is CalendarFilterViewModel.Mode.Staff) {
                collector.emit(value)
            }
        }
    }
}
