/*
 * Adapts a flow of nullable add-on lists into a flow of screen item data. Each collection wraps
 * the downstream collector in ObserveAndMapAddOnsCollector, which formats durations through the
 * view model's utilsResolver.
 */
package net.quamera.business.mvvm.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.business.lib.data.business.addons.AddOn

private class ObserveAndMapAddOnsFlow(
    private val source: Flow<List<AddOn>?>,
    private val viewModel: ServicesAndAddOnsViewModel,
) : Flow<List<ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData>> {
    override suspend fun collect(
        collector: FlowCollector<List<ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData>>,
    ) = source.collect(ObserveAndMapAddOnsCollector(collector, viewModel))
}
