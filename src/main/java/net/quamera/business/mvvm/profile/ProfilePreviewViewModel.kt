/*
 * Builds the full-screen business profile preview. Three requests are started at creation
 * (business details, service categories, INSPIRATION portfolio images), and each success writes
 * into its own MutableStateFlow. combineAsStateInViewModelScope merges those flows with the
 * selected tab into profilePreviewParams, which is rebuilt whenever any input changes. The cover
 * image depends on the details request: a stored cover photo is used as is, and otherwise business
 * categories are fetched to pick a category cover. Returning from online booking or the services
 * screens re-runs the matching request, and businessChanged is handed back to the caller on exit.
 */
package net.quamera.business.mvvm.profile

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ServiceParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ReviewsUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.compose.profile.ProfilePreviewParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * State flows are private and mutated only by request callbacks and onTabSelectionChanged; the UI
 * reads the single combined profilePreviewParams.
 */
class ProfilePreviewViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ProfilePreviewViewModel.EntryDataObject>(resolvers) {

    companion object {
        /**
         * The category fallback cover is drawn dimmed at 0.4, while a business's own cover photo
         * is drawn at full opacity 1.
         */
        private const val CATEGORY_COVER_ALPHA = 0.4f
        private const val REAL_COVER_ALPHA = 1f
    }

    /**
     * Set to true only when coming back from online booking, whose settings may have changed the
     * business; it is reported through ExitDataObject on back press and when the details request
     * fails.
     */
    private var businessChanged = false
    /**
     * Seeded with whatever getBusinessDetails() returns at construction, then replaced by the
     * processed result of requestBusinessDetails.
     */
    private val businessDetails = MutableStateFlow<BusinessDetails?>(getBusinessDetails())
    /**
     * Empty string until setCoverImage or requestBusinessCategoriesAndSetCover stores a thumbnail
     * URL.
     */
    private val coverImage = MutableStateFlow("")
    private val servicesData = MutableStateFlow(ProfilePreviewParams.ServicesData(emptyList()))
    /**
     * Null means no successful images response yet, while an empty list means loaded with no
     * images; getPortfolioTabShownState relies on this difference.
     */
    private val portfolioImages = MutableStateFlow<List<String>?>(null)
    private val selectedTab = MutableStateFlow(ProfilePreviewParams.SelectedTab.SERVICES)

    /**
     * Every emission of any of the five inputs rebuilds the whole ProfilePreviewParams, so click
     * lambdas and formatted texts are recreated each time.
     */
    val profilePreviewParams: StateFlow<ProfilePreviewParams?> = combineAsStateInViewModelScope(
        businessDetails,
        coverImage,
        servicesData,
        portfolioImages,
        selectedTab,
        null
    ) { businessDetails, coverImage, services, portfolioImages, selectedTab ->
        ProfilePreviewParams(
            ProfilePreviewParams.Mode.FullScreen(
                resourcesResolver.getQuantityString(
                    R.plurals.services_added,
                    services.getServicesItemCount()
                ),
                {
                    // The flag is read when the button is clicked, not when params are built, so
                    // the choice of services screen follows the flag's current value.
                    if (externalToolsResolver.featureFlagsGet(
                            FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS
                        )
                    ) {
                        navigateTo(
                            ServicesAndAddOnsViewModel.EntryDataObject(
                                source = "profile_preview"
                            )
                        )
                    } else {
                        navigateTo(
                            ServicesActivity.EntryDataObject(
                                source = "profile_preview"
                            )
                        )
                    }
                }
            ),
            coverImage = coverImage,
            coverImageAlpha = if (businessDetails?.coverPhoto?.isNotEmpty() == true) {
                // Full opacity only when details exist and coverPhoto is non-empty; null details
                // or a null or empty coverPhoto give 0.4.
                REAL_COVER_ALPHA
            } else {
                CATEGORY_COVER_ALPHA
            },
            backButton = ClickableItem.Show(
                onClick = this::backPressed
            ),
            businessNotVisibleBadge = if (businessDetails?.isVisibleInMarketplace == false) {
                // Shown only when isVisibleInMarketplace is explicitly false; a null value or null
                // details hides the badge.
                ClickableItem.Show(
                    onClick = this::onEnableVisibilityClicked
                )
            } else {
                ClickableItem.Hide
            },
            businessName = businessDetails?.name ?: "",
            businessAddress = BusinessUtils.getAddressFormatted(
                businessDetails?.location,
                true,
                false,
                cacheResolver
            ) ?: "",
            reviewsMarkText = ReviewsUtils.getReviewsRankText(
                businessDetails?.reviewsRank,
                cacheResolver,
                resourcesResolver
            ) ?: "",
            reviewsCountText = ReviewsUtils.getReviewsCountText(
                businessDetails?.reviewsCount,
                resourcesResolver
            ),
            selectedTab = selectedTab,
            servicesTabMode = if (selectedTab == ProfilePreviewParams.SelectedTab.SERVICES) {
                // Exactly one tab is in a shown mode at a time, decided by selectedTab, e.g.
                // PORTFOLIO makes services Hidden and portfolio Shown.
                ProfilePreviewParams.ServicesTabMode.Shown
            } else {
                ProfilePreviewParams.ServicesTabMode.Hidden
            },
            servicesData = services,
            portfolioTabMode = if (selectedTab == ProfilePreviewParams.SelectedTab.PORTFOLIO) {
                getPortfolioTabShownState()
            } else {
                ProfilePreviewParams.PortfolioTabMode.Hidden
            },
            portfolioImages = portfolioImages,
            onTabSelectionChanged = this::onTabSelectionChanged
        )
    }

    /**
     * The three requests are independent: each updates its own flow, so the preview fills in as
     * their callbacks run, in whatever order that happens.
     */
    init {
        requestBusinessDetails()
        requestServices()
        requestPortfolioImages()
    }

    /**
     * Returning from online booking marks the business as changed and reloads details (and so the
     * cover); returning from services reloads only the services list.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is OnlineBookingViewModel.ExitDataObject -> {
                businessChanged = true
                requestBusinessDetails()
            }
            is ServicesActivity.ExitDataObject -> {
                requestServices()
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Only request code 15 with RESULT_OK reloads services; any other code or a cancelled
        // result is ignored.
        if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                requestServices()
            }
        }
    }

    /**
     * Closes the screen with a result rather than a plain back, so the caller learns whether the
     * business changed.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject(businessChanged))
    }

    fun onEnableVisibilityClicked() {
        // Without online booking access the click does nothing.
        if (AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible(cacheResolver)) {
            navigateTo(
                OnlineBookingViewModel.EntryDataObject(
                    entrySource = AnalyticsConstants.OnlineBookingEntrySource.PROFILE_PREVIEW
                )
            )
        }
    }

    fun onTabSelectionChanged(selectedTab: ProfilePreviewParams.SelectedTab) {
        // StateFlow drops values equal to the current one, so reselecting the current tab causes
        // no rebuild.
        this.selectedTab.value = selectedTab
    }

    /**
     * Reads getBusinessDetails() rather than the businessDetails flow. Any non-null coverPhoto
     * takes the direct path, and a null thumbnail URL becomes an empty string; a null coverPhoto
     * or null details falls back to a category cover.
     */
    private fun setCoverImage() {
        getBusinessDetails()?.coverPhoto?.let { coverPhoto ->
            val coverUrl = ThumbnailsUtils.getThumbnailImageUrl(
                url = coverPhoto,
                type = ThumbnailsUtils.ThumbnailType.COVER,
            ) ?: ""
            this.coverImage.value = coverUrl
        } ?: run {
            requestBusinessCategoriesAndSetCover()
        }
    }

    /**
     * A failed details load ends the preview immediately, carrying the current businessChanged
     * value.
     */
    private fun requestBusinessDetails() {
        val request = getRequestEndpoint(BusinessDetailsRequest::class.java)

        resolve(
            request = request.get(getBusinessId()),
            onSuccess = { response: BusinessDetailsResponse ->
                businessDetails.value = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(
                    businessDetailsResponse = response
                )
                setCoverImage()
            },
            onFailure = {
                finishWithResult(ExitDataObject(businessChanged))
            }
        )
    }

    /**
     * Requests up to 1000 categories in one page so the primary category is expected to be found
     * without paging. No onFailure is given here, so on failure coverImage keeps its previous
     * value (empty at first).
     */
    private fun requestBusinessCategoriesAndSetCover() {
        val request = getRequestEndpoint(CategoriesRequest::class.java)

        resolve(
            request = request.getForBusiness(
                businessId = getBusinessId(),
                page = 1,
                size = 1000,
            ),
            onSuccess = { response: CategoriesResponse ->
                val categoryId = getBusinessDetails()?.primaryCategoryId
                val coverUrl = ThumbnailsUtils.getThumbnailImageUrl(
                    url = BusinessCategoryUtils.getCoverOrPlaceholderForCategory(
                        categoryId = categoryId,
                        categories = response.categories ?: emptyList(),
                    ),
                    type = ThumbnailsUtils.ThumbnailType.COVER,
                ) ?: ""
                this.coverImage.value = coverUrl
            }
        )
    }

    /**
     * Combos are kept (returnWithCombo = true); the item count shown in the full-screen header
     * comes from servicesData after each reload.
     */
    private fun requestServices() {
        val servicesRequest = getRequestEndpoint(ServiceCategoriesRequest::class.java)
        // Each service click posts goToServiceEvent with no resources and source
        // "profile_preview"; navigation itself is handled by whoever observes that event.
        resolve(
            request = servicesRequest.get(getBusinessId()),
            onSuccess = { response: ServiceCategoryResponse ->
                val availableServices =
                    utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(
                        serviceCategoryResponse = response,
                        returnWithCombo = true
                    )

                servicesData.value = ProfilePreviewParams.ServicesData(
                    ProfilePreviewParams.prepareServiceCategoryItems(
                        serviceCategories = availableServices,
                        serviceCategoryMode = ProfilePreviewParams.ServiceCategoryMode.ServiceListing(
                            onServiceClicked = { service ->
                                goToServiceEvent.postEvent(
                                    ServiceParams(
                                        service = service,
                                        resources = null,
                                        source = "profile_preview"
                                    )
                                )
                            }
                        ),
                        utilsResolver = utilsResolver
                    )
                )
            }
        )
    }

    /**
     * Only the first 20 INSPIRATION images are loaded; errors show no toast and leave
     * portfolioImages as null.
     */
    private fun requestPortfolioImages() {
        val imagesRequest = getRequestEndpoint(ImagesRequest::class.java)
        resolve(
            request = imagesRequest.get(
                businessId = getBusinessId(),
                imageCategory = ImageCategory.INSPIRATION,
                page = 1,
                perPage = 20,
            ),
            onSuccess = { response: ImagesResponse ->
                portfolioImages.value = (response.images ?: emptyList()).map {
                    // Images with a null url are passed as an empty string, and a null thumbnail
                    // result is stored as "", so the list keeps one entry per response image.
                    ThumbnailsUtils.getThumbnailImageUrl(
                        url = it.url ?: "",
                        type = ThumbnailsUtils.ThumbnailType.IMAGE,
                    ) ?: ""
                }
            },
            showErrorToast = false
        )
    }

    /**
     * Reads the flow's current value directly. For example, null gives emptyStateVisible false, an
     * empty list gives true, and one URL gives false.
     */
    private fun getPortfolioTabShownState(): ProfilePreviewParams.PortfolioTabMode.Shown {
        val portfolioImagesValue = this.portfolioImages.value
        return ProfilePreviewParams.PortfolioTabMode.Shown(
            emptyStateVisible = portfolioImagesValue != null && portfolioImagesValue.isEmpty(),
        )
    }

    /**
     * Carries no fields; it only ties the screen to the PROFILE_PREVIEW start params.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROFILE_PREVIEW)

    /**
     * businessChanged tells the caller whether to refresh business data after the preview closes.
     */
    class ExitDataObject(val businessChanged: Boolean) : BaseExitDataObject()
}
