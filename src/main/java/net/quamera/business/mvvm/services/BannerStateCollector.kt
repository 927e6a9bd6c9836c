/*
 * Turns each upstream marketing value into a banner state and hands it to the wrapped downstream
 * collector, one output per input.
 */
package net.quamera.business.mvvm.services

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.business.lib.data.business.services.ServiceTypeCategoryMarketing

internal class BannerStateCollector(
    private val collector: FlowCollector<ServicesAndAddOnsViewModel.ScreenState.Services.BannerState?>,
    private val model: ServicesAndAddOnsViewModel,
) : FlowCollector<ServiceTypeCategoryMarketing?> {

    override suspend fun emit(value: ServiceTypeCategoryMarketing?) {
        // Emits null rather than skipping, so downstream still gets a value when the feature is
        // off, the input is null or showBanner is false.
        collector.emit(
            if (model.serviceTypeFeatureEnabled && value != null && value.showBanner) {
                ServicesAndAddOnsViewModel.ScreenState.Services.BannerState(
                    value.assignedServicesCount,
                    value.totalServicesCount,
                )
            } else {
                null
            }
        )
    }

}
