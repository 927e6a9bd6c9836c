package net.quamera.business.mvvm.stripe.taptopay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.common.ui.textindicators.AlertParams

// Emits whether each alert from the source is a success alert.
internal class AlertSuccessFlow(
    private val source: Flow<AlertParams?>
) : Flow<Boolean> {
    /**
     * Each collection collects the source again; one Boolean per source alert.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            AlertSuccessCollector(collector)
        )
    }
}
