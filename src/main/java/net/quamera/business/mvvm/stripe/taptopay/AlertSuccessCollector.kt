/*
 * Turns each incoming alert into a Boolean for the wrapped collector, which is true only for a
 * success alert.
 */
package net.quamera.business.mvvm.stripe.taptopay

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.common.ui.textindicators.AlertParams

internal class AlertSuccessCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null alert emits false, and a value of any other type throws on this cast.
        val params = value as AlertParams?
        collector.emit(params?.type == AlertParams.Type.Success)
    }
}
