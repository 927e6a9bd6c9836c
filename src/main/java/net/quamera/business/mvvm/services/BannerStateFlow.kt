/*
 * Wraps a flow of marketing data as a flow of banner states: each collect call collects the source
 * anew and routes every item through a BannerStateCollector.
 */
package net.quamera.business.mvvm.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.business.lib.data.business.services.ServiceTypeCategoryMarketing

internal class BannerStateFlow(
    private val flow: Flow<ServiceTypeCategoryMarketing?>,
    private val model: ServicesAndAddOnsViewModel,
) : Flow<ServicesAndAddOnsViewModel.ScreenState.Services.BannerState?> {

    override suspend fun collect(collector: FlowCollector<ServicesAndAddOnsViewModel.ScreenState.Services.BannerState?>) {
        flow.collect(BannerStateCollector(collector, model))
    }

}
