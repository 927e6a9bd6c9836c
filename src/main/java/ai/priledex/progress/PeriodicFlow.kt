package ai.priledex.progress

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [Unit] right away and then once every [delayMillis].
 */
suspend inline fun FlowCollector<Unit>.PeriodicFlow(delayMillis: Long) {
    delay(0)
    emit(Unit)
    // Never ends on its own and stops only when the collector is cancelled. With delayMillis 1000
    // it emits at about 0, 1 and 2 s.
    while (true) {
        delay(delayMillis)
        emit(Unit)
    }
}
