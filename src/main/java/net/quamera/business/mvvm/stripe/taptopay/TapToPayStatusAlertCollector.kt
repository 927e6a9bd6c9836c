/*
 * Builds one alert per support status: it resolves the status's alert text resource to a string,
 * keeps its alert type and attaches a click handler that opens the devices list.
 */
package net.quamera.business.mvvm.stripe.taptopay

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.common.ui.textindicators.AlertParams

internal class TapToPayStatusAlertCollector<T>(
    private val collector: FlowCollector<AlertParams>,
    private val model: StripeTapToPayDashboardViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be non-null TapToPaySupportStatus, and anything else throws here.
        val status = value as StripeTapToPayDashboardViewModel.TapToPaySupportStatus
        collector.emit(
            AlertParams(
                model.resourcesResolver.getString(status.alertText),
                status.alertType,
                alertClickHandler = NavigateToDevicesListAction(
                    model
                )
            )
        )
    }
}
