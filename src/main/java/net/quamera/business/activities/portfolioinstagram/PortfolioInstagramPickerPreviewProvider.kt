/*
 * Supplies the Compose preview values for the Instagram portfolio picker screen. Each value is a
 * composable supplier of a view model backed by mocked network requests. provideValues builds
 * every preview the same way: getMockedRequestsResolver creates a fresh MockRequestsResolver, the
 * factory receives it, and the view model is started with the mocked token. Because each supplier
 * gets its own resolver, the previews share no mocked state.
 */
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
     * Makes a new resolver and registers the picker's mocked requests on it. isEmptyPhotosList set
     * to true gives a photos count of 0, and false gives 5. The also block returns the resolver
     * itself once mocking is done.
     */
    private fun getMockedRequestsResolver(
        isEmptyPhotosList: Boolean = false
    ): MockRequestsResolver = MockRequestsResolver().also { mockRequestsResolver ->
        PortfolioInstagramPickerMocked.mockRequests(
            requestsResolver = mockRequestsResolver,
            photosCount = if (isEmptyPhotosList) 0 else 5
        )
    }

    /**
     * There are three previews: an empty list, then five photos twice.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PortfolioInstagramPickerViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = getMockedRequestsResolver(true)
        ) {
            // Starts with the same mocked token as the other previews, so the photo count is the
            // only thing that differs.
            start(PortfolioInstagramPickerViewModel.EntryDataObject(PortfolioInstagramPickerMocked.TOKEN))
        },
        factory.getMockedViewModelSupplier(
            requestsResolver = getMockedRequestsResolver()
        ) {
            start(PortfolioInstagramPickerViewModel.EntryDataObject(PortfolioInstagramPickerMocked.TOKEN))
        },
        factory.getMockedViewModelSupplier(
            requestsResolver = getMockedRequestsResolver()
        ) {
            // This has the same setup and start call as the previous supplier, but with its own
            // separate resolver instance.
            start(PortfolioInstagramPickerViewModel.EntryDataObject(PortfolioInstagramPickerMocked.TOKEN))
        }
    )

}
