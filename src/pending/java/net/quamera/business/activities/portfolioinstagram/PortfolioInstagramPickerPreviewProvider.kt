package net.quamera.business.activities.portfolioinstagram

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.portfolioinstagram.PortfolioInstagramPickerMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramPickerViewModel

internal class PortfolioInstagramPickerPreviewProvider :
    BasePreviewProvider<PortfolioInstagramPickerViewModel>() {
    /**
     * With isEmptyPhotosList set, zero photos are mocked, otherwise five. This lets the previews
     * show both the empty list and a populated list. Each call creates its own resolver, so mocked
     * requests are never shared between previews.
     */
    private fun getMockedRequestsResolver(
        isEmptyPhotosList: Boolean = false
    ): MockRequestsResolver = MockRequestsResolver().also { mockRequestsResolver ->
        PortfolioInstagramPickerMocked.mockRequests(
            mockRequestsResolver = mockRequestsResolver,
            mockedPhotosCount = if (isEmptyPhotosList) 0 else 5
        )
    }

    /**
     * There are three previews: an empty list in NORMAL mode, five photos in NORMAL mode, and five
     * photos in BEFORE_AFTER mode.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PortfolioInstagramPickerViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            mockedRequestsResolver = getMockedRequestsResolver(true)
        ) {
            PortfolioInstagramPickerScreen(
                requestType = PortfolioInstagramPickerRequestType.NORMAL,
                providerId = testProviderId,
            )
        },
        factory.getMockedViewModelSupplier(
            mockedRequestsResolver = getMockedRequestsResolver()
        ) {
            PortfolioInstagramPickerScreen(
                requestType = PortfolioInstagramPickerRequestType.NORMAL,
                providerId = testProviderId,
            )
        },
        factory.getMockedViewModelSupplier(
            mockedRequestsResolver = getMockedRequestsResolver()
        ) {
            PortfolioInstagramPickerScreen(
                requestType = PortfolioInstagramPickerRequestType.BEFORE_AFTER,
                providerId = testProviderId,
            )
        }
    )

}
