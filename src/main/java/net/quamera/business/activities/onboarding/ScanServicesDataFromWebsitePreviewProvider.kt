package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.ScanServicesDataFromWebsiteMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.onboarding.ScanServicesDataFromWebsiteViewModel

internal class ScanServicesDataFromWebsitePreviewProvider :
    QuameraPreviewProvider<ScanServicesDataFromWebsiteViewModel>() {

    /**
     * Two previews: the first keeps the mock's defaults, the second mocks the services request
     * failing. Each builds its own MockRequestsResolver, so the two previews never
     * share one resolver instance.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<ScanServicesDataFromWebsiteViewModel>) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = with(ScanServicesDataFromWebsiteMocked) {
                    MockRequestsResolver().mockScanServicesDataFromWebsite()
                }
            ),
            factory.getMockedViewModelSupplier(
                requestsResolver = with(ScanServicesDataFromWebsiteMocked) {
                    MockRequestsResolver().mockScanServicesDataFromWebsite(isServicesFromWebsiteError = true)
                }
            )
        )
}
