/*
 * Turns a stream of Tap to Pay support statuses into alerts. Nothing runs until this flow is
 * collected, and then each status passes through TapToPayStatusAlertCollector, which uses the view
 * model for strings and click handling.
 */
package net.quamera.business.mvvm.stripe.taptopay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.common.ui.textindicators.AlertParams

internal class TapToPayAlertFlow(
    private val source: Flow<StripeTapToPayDashboardViewModel.TapToPaySupportStatus>,
    private val model: StripeTapToPayDashboardViewModel,
) : Flow<AlertParams> {
    override suspend fun collect(collector: FlowCollector<AlertParams>) {
        source.collect(
            TapToPayStatusAlertCollector(collector, model)
        )
    }
}
