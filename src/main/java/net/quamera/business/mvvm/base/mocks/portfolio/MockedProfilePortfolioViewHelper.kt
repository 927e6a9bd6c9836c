/*
 * Builds ready-state parameters for the profile portfolio view with either no images or five
 * placeholder images, and sets the Instagram portfolio feature flag on the resolver that is then
 * passed into the view's parameters.
 */
package net.quamera.business.mvvm.base.mocks.portfolio

import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.ProfilePortfolioView

object MockedProfilePortfolioViewHelper {
    const val IMAGES_SIZE = 5

    fun createParams(
        portfolioInstagramEnabled: Boolean,
        emptyImages: Boolean,
        mockExternalToolsResolver: MockExternalToolsResolver = MockExternalToolsResolver(),
    ): ProfilePortfolioView.Params.Ready {

        // When emptyImages is false this adds IMAGES_SIZE images whose urls are their zero-based
        // indices, "0" through "4"; otherwise the list stays empty.
        val images = buildList {
            if (!emptyImages) {
                repeat(IMAGES_SIZE) {
                    add(object : Image() {
                        override val url = "$it"
                    })
                }
            }
        }

        // The flag is set to the given value whether it is true or false, on the same resolver
        // that create receives.
        mockExternalToolsResolver.mockFeatureFlag(
            FeatureFlags.FEATURE_PORTFOLIO_INSTAGRAM,
            portfolioInstagramEnabled,
        )

        // All four trailing callbacks do nothing, so interactions in a test trigger no side
        // effects.
        return ProfilePortfolioView.Params.create(
            images,
            250,
            mockExternalToolsResolver,
            {
            },
            { _: Image ->
            },
            {
            },
            {
            },
        )
    }
}
