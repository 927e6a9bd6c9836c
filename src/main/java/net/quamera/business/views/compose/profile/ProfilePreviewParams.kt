/*
 * Holds the data and callbacks for a business profile preview, with nested types choosing how the
 * services and portfolio tabs render. prepareServiceCategoryItems flattens service categories into
 * a mixed list of category headers and service rows. ServicesData wraps that list and counts only
 * its service rows. Mode decides whether the preview is a tappable scaled card or a full-screen
 * view with an edit action.
 */
package net.quamera.business.views.compose.profile

import java.io.Serializable

import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.common.ui.listings.ListingServiceParams
import net.quamera.common.ui.utils.ClickableItem

data class ProfilePreviewParams(
    val mode: Mode,

    val coverImage: String,
    val coverImageAlpha: Float,
    val backButton: ClickableItem,
    val businessNotVisibleBadge: ClickableItem,

    val businessName: String,
    val businessAddress: String,

    val reviewsMarkText: String,
    val reviewsCountText: String?,

    val selectedTab: SelectedTab,
    val servicesTabMode: ServicesTabMode,
    val servicesData: ServicesData,

    val portfolioTabMode: PortfolioTabMode,
    val portfolioImages: List<String>?,

    // Parameters passing callbacks to the view
    val onTabSelectionChanged: (SelectedTab) -> Unit
) {

    /**
     * Each tab carries its position as index, with services first at 0 and portfolio at 1.
     */
    enum class SelectedTab(val index: Int) {
        SERVICES(0),
        PORTFOLIO(1)
    }

    /**
     * Only ScaledView carries a tap handler; FullScreen instead supplies the services-added text
     * and the edit-services callback.
     */
    sealed class Mode {
        data class ScaledView(
            val onClick: () -> Unit
        ) : Mode()

        data class FullScreen(
            val servicesAddedText: String,
            val onEditServicesClicked: () -> Unit
        ) : Mode()
    }

    sealed class ServicesTabMode {
        data object Hidden : ServicesTabMode()
        data object Shown : ServicesTabMode()
    }

    data class ServicesData(
        val serviceCategoryItems: List<Any>
    ) {
        /**
         * Headers of type ServiceCategoryData are skipped, so a list of one header and two listing
         * rows counts as 2.
         */
        fun getServicesItemCount() = serviceCategoryItems.count {
            it is ServiceData || it is ListingServiceParams
        }
    }

    data class ServiceCategoryData(
        val name: String
    ): Serializable

    data class ServiceData(
        val name: String,
        val price: String,
        val duration: String
    ): Serializable

    sealed class ServiceCategoryMode {
        data object SimplePreview: ServiceCategoryMode()
        data class ServiceListing(
            val onServiceClicked: (Service) -> Unit
        ) : ServiceCategoryMode()
    }

    sealed class PortfolioTabMode {
        data object Hidden : PortfolioTabMode()
        /**
         * The portfolio tab can be shown while still flagging that its empty state should appear.
         */
        data class Shown(
            val emptyStateVisible: Boolean
        ) : PortfolioTabMode()
    }

    companion object {
        fun prepareServiceCategoryItems(
            serviceCategories: List<ServiceCategory>?,
            serviceCategoryMode: ServiceCategoryMode,
            utilsResolver: UtilsResolver
        ): List<Any> {
            return buildList {
                // A null category list produces an empty result rather than failing.
                serviceCategories?.let {
                    // Simple preview shows at most two services in total
                    var count = 0
                    serviceCategories.forEach { serviceCategory ->
                        if (!serviceCategory.isDefault()
                            && serviceCategoryMode is ServiceCategoryMode.ServiceListing
                        ) {
                            add(ServiceCategoryData(serviceCategory.name.orEmpty()))
                        }
                        serviceCategory.services?.forEach { service ->
                            if (serviceCategoryMode is ServiceCategoryMode.ServiceListing) {
                                add(
                                    with(ServiceListingUtils) {
                                        // Each row gets the whole category list along with its own
                                        // service, and its click callback forwards that captured
                                        // service to the mode's handler.
                                        ListingServiceParams.create(
                                            serviceCategories = serviceCategories,
                                            service = service,
                                            onServiceClicked = {
                                                serviceCategoryMode.onServiceClicked(service)
                                            }
                                        )
                                    }
                                )
                            } else if (count < 2) {
                                // In simple-preview mode, services past the second are dropped.
                                count++
                                add(
                                    ServiceData(
                                        name = service.name.orEmpty(),
                                        price = service.servicePrice.orEmpty(),
                                        duration = utilsResolver.getServiceDurationFormatted(service.variants.orEmpty())
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
