/*
 * Supplies preview view models for the flyer-scan screen.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onboarding.ScanServicesDataFromFlyerViewModel

internal class ScanServicesDataFromFlyerPreviewProvider :
    QuameraPreviewProvider<ScanServicesDataFromFlyerViewModel>() {

    /**
     * Yields a single preview from the factory with no arguments, so the factory's own defaults
     * decide the mocked requests.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ScanServicesDataFromFlyerViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier()
    )
}
