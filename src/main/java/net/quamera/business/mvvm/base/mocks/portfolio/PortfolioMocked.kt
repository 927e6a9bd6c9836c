/*
 * Provides test doubles for the portfolio screen: a fake image request that serves generated
 * pages, an optional Instagram portfolio feature flag, and a helper that starts the view model.
 * The request and flag mocks go onto resolvers the caller passes in, and startViewModel only
 * forwards the mode and an optional walkthrough object.
 */
package net.quamera.business.mvvm.base.mocks.portfolio

import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.images.ImagePatchParams
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import okhttp3.MultipartBody

object PortfolioMocked {

    /**
     * photosCount sets the number of images in each page and photosAllCount sets the total the
     * response reports; the two are equal unless a larger total is given.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        photosCount: Int,
        photosAllCount: Int = photosCount,
    ) {
        requestsResolver.mockRequest(
            @Suppress("Unused")
            object : ImagesRequest {
                // Each page call ignores businessId, imageCategory and perPage, and returns
                // exactly photosCount images.
                override fun get(
                    businessId: Int,
                    imageCategory: ImageCategory,
                    page: Int,
                    perPage: Int,
                ): MockRequestsResolver.SimpleCall<ImagesResponse> {

                    val images = buildList {
                        repeat(photosCount) {
                            add(object : Image() {
                                // Ids scale with the page: photosCount 3 gives ids 1, 2, 3 on page
                                // 1 and 2, 4, 6 on page 2, and each url is its id as a string.
                                override val id = (it + 1) * page
                                override val url = this.id.toString()
                            })
                        }
                    }
                    val response = ImagesResponse(
                        images,
                        photosAllCount,
                    )
                    return MockRequestsResolver.SimpleCall(response)
                }

                // The single-image, upload, patch and delete calls all throw, so a test fails if
                // the screen calls anything other than the page listing.
                override fun getImage(businessId: Int, imageId: Int): Nothing {
                    throw Exception("Should not be called")
                }

                override fun post(
                    businessId: Int,
                    image: MultipartBody.Part,
                    parts: List<MultipartBody.Part>,
                ): Nothing {
                    throw Exception("Should not be called")
                }

                override fun patch(
                    businessId: Int,
                    imageId: Int,
                    patchParams: ImagePatchParams,
                ): Nothing {
                    throw Exception("Should not be called")
                }

                override fun delete(businessId: Int, imageId: Int): Nothing {
                    throw Exception("Should not be called")
                }
            }
        )
    }

    fun mockExternalToolsResolver(
        externalToolsResolver: MockExternalToolsResolver,
        instagramPortfolioEnabled: Boolean,
    ) {
        externalToolsResolver.apply {
            // The flag is registered only when enabled; when false, nothing is set on the
            // resolver.
            if (instagramPortfolioEnabled) {
                mockFeatureFlag(
                    FeatureFlags.FEATURE_PORTFOLIO_INSTAGRAM,
                )
            }
        }
    }

    fun startViewModel(
        viewModel: PortfolioViewModel,
        mode: PortfolioViewModel.Mode,
        walkthroughNavigationObject: WalkthroughNavigationObject? = null,
    ) {
        // Only the mode goes into the entry data; the walkthrough object, null by default, is
        // passed as extra data.
        viewModel.startViewModel(
            PortfolioViewModel.EntryDataObject(
                mode = mode,
            ),
            extraData = walkthroughNavigationObject,
        )
    }
}
