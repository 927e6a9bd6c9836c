/*
 * Supplies six Compose preview view models for the portfolio screen, each a different mix of mode,
 * Instagram portfolio flag, walkthrough state and empty or filled photo list. Each one is built
 * through the factory with a mock requests resolver seeded with the photos and a mock external
 * tools resolver seeded with the Instagram flag. The view model is then started in the chosen
 * mode.
 */
package net.quamera.business.activities.portfolio

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.portfolio.PortfolioMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.mvvm.portfolio.PortfolioViewModel.Mode
import net.quamera.business.mvvm.portfolio.PortfolioViewModel.Mode.NORMAL
import net.quamera.business.mvvm.portfolio.PortfolioViewModel.Mode.SELECT
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PortfolioPreviewProvider : BasePreviewProvider<PortfolioViewModel>() {
    /**
     * The order is SELECT empty, SELECT, NORMAL, NORMAL with Instagram, then NORMAL with Instagram
     * during the walkthrough, both filled and empty.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PortfolioViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = let {
        sequenceOf(
            getMockedViewModelSupplier(factory, mode = SELECT, isEmptyPhotosList = true),
            getMockedViewModelSupplier(factory, mode = SELECT),
            getMockedViewModelSupplier(factory, mode = NORMAL),
            getMockedViewModelSupplier(factory, mode = NORMAL, instagramPortfolioEnabled = true),
            getMockedViewModelSupplier(factory, mode = NORMAL, instagramPortfolioEnabled = true, isDuringWalkthrough = true),
            getMockedViewModelSupplier(factory, mode = NORMAL, instagramPortfolioEnabled = true, isDuringWalkthrough = true, isEmptyPhotosList = true)
        )
    }

    /**
     * Every flag defaults to false, so passing only a mode gives five photos, no Instagram
     * portfolio and no walkthrough.
     */
    private fun getMockedViewModelSupplier(
            factory: CommonPreviewProvider<PortfolioViewModel, Resolvers>.MockedViewModelSupplierFactory,
            mode: Mode,
            instagramPortfolioEnabled: Boolean = false,
            isDuringWalkthrough: Boolean = false,
            isEmptyPhotosList: Boolean = false,
    ): @Composable () -> PortfolioViewModel =
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // Mocks 0 photos when isEmptyPhotosList is set, otherwise PHOTOS_COUNT, which is
                // 5.
                PortfolioMocked.mockRequests(this, if (isEmptyPhotosList) 0 else PHOTOS_COUNT)
            },
            externalToolsResolver = MockExternalToolsResolver().apply {
                PortfolioMocked.mockExternalToolsResolver(this, instagramPortfolioEnabled)
            }
        ) {
            // A walkthrough navigation object, built from default step data and a null second
            // argument, is passed only when isDuringWalkthrough is set; otherwise null is passed.
            PortfolioMocked.startViewModel(
                this,
                mode,
                if (isDuringWalkthrough) {
                    WalkthroughNavigationObject(
                        WalkthroughStepData(),
                        null
                    )
                } else null
            )
        }

    companion object {
        /**
         * Photo count used by every non-empty preview.
         */
        private const val PHOTOS_COUNT = 5
    }
}
