/*
 * Builds mock parameters for a ready portfolio view. The image list is either empty or holds five
 * anonymous Image objects, the photo size is fixed at 250, and the given resolver gets the
 * Instagram portfolio feature flag set to the passed value before it is handed on.
 */
package net.quamera.business.mvvm.base.mocks.portfolio

import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.views.ProfilePortfolioView

object ProfilePortfolioHelper {

    const val IMAGES_SIZE = 5

    fun createParams(
        portfolioInstagramEnabled: Boolean,
        emptyImages: Boolean,
        mockExternalToolsResolver: MockExternalToolsResolver = MockExternalToolsResolver()
    ): ProfilePortfolioView.Params.Ready = ProfilePortfolioView.Params.create(
        images = buildList {
            if (emptyImages.not()) {
                // Gives urls "0" through "4", one per index; with emptyImages true the list is
                // empty, not null.
                repeat(IMAGES_SIZE) { imageIndex ->
                    add(object : Image() {
                        override val url = imageIndex.toString()
                    })
                }
            }
        },
        photoSize = 250,
        externalToolsResolver = mockExternalToolsResolver.apply {
            // Mocking features
            mockFeatureFlag(FeatureFlags.FEATURE_PORTFOLIO_INSTAGRAM, portfolioInstagramEnabled)
        },
        {},
        {},
        {},
        {}
    )
}
