/*
 * Supplies four Compose preview values for the Instagram portfolio upload screen. The first starts
 * the view model with no photos and no resolver. The other three go through getMockedSupplier,
 * which registers the upload request mocks for a given RequestResult (SUCCESS, FIRST_FAILED or
 * ALL_FAILED) on a fresh resolver. That resolver is filled before it is handed to the factory.
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import kotlinx.collections.immutable.persistentListOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.portfolioinstagram.PortfolioInstagramUploadMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramUploadViewModel

internal class PortfolioInstagramUploadPreviewProvider :
    BasePreviewProvider<PortfolioInstagramUploadViewModel>() {
    /**
     * Builds one supplier per request outcome. Each call makes its own MockRequestsResolver, so
     * the three mocked previews differ only in requestResult.
     */
    private fun getMockedSupplier(
        factory: MockedViewModelSupplierFactory,
        requestResult: PortfolioInstagramUploadMocked.RequestResult
    ): @Composable () -> PortfolioInstagramUploadViewModel {
        val mockRequestResolver = MockRequestsResolver()
        PortfolioInstagramUploadMocked.mockRequests(
            requestsResolver = mockRequestResolver,
            requestResult = requestResult
        )
        return factory.getMockedViewModelSupplier(
            requestsResolver = mockRequestResolver
        ) {
            // The view model starts with a single mocked photo.
            start(PortfolioInstagramUploadMocked.getEntryDataObject(1))
        }
    }

    /**
     * The order of the values sets the preview order: the empty screen first, then the success,
     * first-failed and all-failed uploads.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PortfolioInstagramUploadViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // No photos and no mocked requests resolver, so this preview shows the screen with no
            // photos.
            start(PortfolioInstagramUploadMocked.getEntryDataObject(0))
        },
        getMockedSupplier(factory, PortfolioInstagramUploadMocked.RequestResult.SUCCESS),
        getMockedSupplier(factory, PortfolioInstagramUploadMocked.RequestResult.FIRST_FAILED),
        getMockedSupplier(factory, PortfolioInstagramUploadMocked.RequestResult.ALL_FAILED),
    )

}
