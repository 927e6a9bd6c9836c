/*
 * Builds a fixed set of sample arguments for a profile preview screen from hard-coded values, so
 * the preview can be drawn in any mode without live data. The service list comes from
 * MockedServiceHelper and is turned into category items by
 * ProfilePreviewParams.prepareServiceCategoryItems with a MockUtilsResolver.
 */
package net.quamera.business.mvvm.base.mocks.profile

import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.mocks.services.MockedServiceHelper
import net.quamera.business.views.compose.profile.ProfilePreviewParams
import net.quamera.common.ui.utils.ClickableItem

object MockedProfilePreviewHelper {

    /**
     * Public so that ProfilePreviewMocked can reuse it for its BusinessDetails, which keeps the
     * preview params and the mocked request data showing the same business name.
     */
    const val BUSINESS_NAME = "Joe the Barber"

    fun getProfilePreviewParams(
        mode: ProfilePreviewParams.Mode
    ) = ProfilePreviewParams(
        mode = mode,
        coverImage = "",
        coverImageAlpha = 1f,
        backButton = ClickableItem.Hide,
        businessNotVisibleBadge = ClickableItem.Hide,
        businessName = BUSINESS_NAME,
        businessAddress = "10 New York Ave",
        reviewsMarkText = "5.0",
        reviewsCountText = "10 reviews",
        selectedTab = ProfilePreviewParams.SelectedTab.SERVICES,
        servicesTabMode = ProfilePreviewParams.ServicesTabMode.Shown,
        servicesData = ProfilePreviewParams.ServicesData(
            serviceCategoryItems = ProfilePreviewParams.prepareServiceCategoryItems(
                serviceCategories = MockedServiceHelper.getServiceCategories(true, false),
                serviceCategoryMode = if (mode !is ProfilePreviewParams.Mode.FullScreen) {
                    // Every mode other than FullScreen gets the plain preview layout.
                    ProfilePreviewParams.ServiceCategoryMode.SimplePreview
                } else {
                    // FullScreen gets the listing layout, and its click lambda does nothing.
                    ProfilePreviewParams.ServiceCategoryMode.ServiceListing {}
                },
                utilsResolver = MockUtilsResolver()
            ),
        ),
        portfolioTabMode = ProfilePreviewParams.PortfolioTabMode.Hidden,
        portfolioImages = null,
        onTabSelectionChanged = {},
    )
}
