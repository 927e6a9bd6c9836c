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
     * The upload requests are mocked to end in requestResult. The screen is then built with one
     * photo, so each outcome can be previewed on the same input.
     */
    private fun getMockedSupplier(
        factory: MockedViewModelSupplierFactory,
        requestResult: PortfolioInstagramUploadMocked.RequestResult
    ): @Composable () -> PortfolioInstagramUploadViewModel {
        // A new resolver is made per call, so the mocked responses for SUCCESS, FIRST_FAILED and
        // ALL_FAILED stay separate.
        val mockRequestResolver = MockRequestsResolver()
        PortfolioInstagramUploadMocked.mockRequests(
            mockRequestsResolver = mockRequestResolver,
            requestResult = requestResult
        )
        return factory.getMockedViewModelSupplier(
            mockedRequestsResolver = mockRequestResolver
        ) {
            // The single mocked photo is wrapped in a one-element persistent list.
            val screenParams = portfolioInstagramDataArg.let {
                PortfolioInstagramUploadScreenParams(photos = persistentListOf(it))
            }
            PortfolioInstagramUploadScreen(screenParams)
        }
    }

    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PortfolioInstagramUploadViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // photos is null here and no mocked requests resolver is passed, so this preview shows
            // the screen with no photos.
            val screenParams = PortfolioInstagramUploadScreenParams(photos = null)
            PortfolioInstagramUploadScreen(screenParams)
        },
        getMockedSupplier(factory, PortfolioInstagramUploadMocked.RequestResult.SUCCESS),
        getMockedSupplier(factory, PortfolioInstagramUploadMocked.RequestResult.FIRST_FAILED),
        getMockedSupplier(factory, PortfolioInstagramUploadMocked.RequestResult.ALL_FAILED),
    )

}
