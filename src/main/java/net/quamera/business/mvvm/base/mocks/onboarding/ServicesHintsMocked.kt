/*
 * Builds entry data for the service hints screen from MockedOnBoardingServicesHelper's hints, with
 * an empty resources list.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel

object ServicesHintsMocked {
    fun getEntryDataObject() =
        ServicesHintsViewModel.EntryDataObject(
            serviceHints = MockedOnBoardingServicesHelper.SERVICE_HINTS,
            resources = listOf()
        )
}
