/*
 * Drives the business profile screen by merging several mutable flows into one view state, filling
 * them from network requests and turning taps into analytics events plus navigation. Feature
 * access is read once into Configuration, which decides which tabs exist, which requests run and
 * which taps do anything. Requests start when the ViewModel is built, and again when a child
 * screen returns with an exit object or a legacy result that marks its data as changed. Reviews
 * and portfolio are paged: each keeps a page number, a loaded count, a server total and an
 * in-progress flag, and onListScrolledToEnd asks for the next page of the selected tab. The header
 * image comes from a chain: business details, then venue photos, then, only without a cover photo,
 * business categories for a placeholder image.
 */
package net.quamera.business.mvvm.profile

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlin.jvm.JvmInline
import net.quamera.business.R
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.ReviewsRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessTiersRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.cust.review.ReviewOrdering
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ReviewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksywallet.QuameraWalletViewModel
import net.quamera.business.mvvm.details.AmenitiesViewModel
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.portfolio.PortfolioMultiplePhotoAddViewModel
import net.quamera.business.mvvm.portfolio.PortfolioPhotoViewModel
import net.quamera.business.mvvm.portfolio.PortfolioSinglePhotoAddViewModel
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramNavigatorViewModel
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsViewModel
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.QuameraWalletUtils
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.ElearningUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.ReviewsUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.views.compose.photosgrid.PhotoParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.reviews.ReviewSummaryParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Holds all screen state in private flows and counters; only viewState and profilePhotoUrls are
 * visible outside the class, and every refresh goes through the private request methods below.
 */
class ProfileRedesignViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ProfileRedesignViewModel.EntryDataObject>(resolvers) {

    /**
     * Stays null until requestPosSettings succeeds, and onWalletClick navigates only when it is
     * set, so a wallet tap before the response or after a failed load does nothing beyond the
     * analytics event.
     */
    private var posSettings: PosSettings? = null
    
    
    /**
     * Filled by the cover chain (venue photos, then category placeholder) and fed into viewState;
     * internal rather than private, so code in the same module can also read or set it.
     */
    internal val profilePhotoUrls = MutableStateFlow(ProfileRedesignViewState.ProfilePhotoUrls())
    /**
     * Seeded from the cached business details so a name can show before requestBusinessDetails
     * answers; with no cached details it starts as an empty string.
     */
    private val businessName = MutableStateFlow(getBusinessDetails()?.name.orEmpty())
    /**
     * Keeps its default, which CompletenessState.isVisible reports as hidden, until a tier with a
     * title and both step counts arrives.
     */
    private val completenessState = MutableStateFlow(ProfileRedesignViewState.CompletenessState())
    private val showEnableOnlineBooking = MutableStateFlow(false)
    /**
     * Null until the shift response arrives, and set back to null when the first schedule entry is
     * missing or has no hours.
     */
    private val todayScheduleText = MutableStateFlow<String?>(null)
    /**
     * Stays false when ecommerce is not accessible or its feature flag is off, because
     * requestEcommerceConfig then returns before sending anything.
     */
    private val isStoreVisible = MutableStateFlow(false)
    private val reviewsState = MutableStateFlow(ProfileRedesignViewState.ReviewsState())
    private val portfolioState = MutableStateFlow(ProfileRedesignViewState.PortfolioState())
    /**
     * Kept for onStoreClick, which needs either the whole config or its URL; while null, a store
     * tap does nothing beyond the analytics event.
     */
    private var ecommerceConfigResponse: EcommerceConfigResponse? = null

    /**
     * Reviews loaded so far across pages: page 1 replaces the list and later pages append to it.
     */
    private var reviewsItemsList: List<ProfileRedesignViewState.ReviewItemState> = listOf()
    /**
     * Server total, taken only from page 1 responses; onListScrolledToEnd compares it with the
     * list size to decide whether another page exists.
     */
    private var reviewsCount = 0
    /**
     * Last page that loaded successfully; a failed page leaves it unchanged, so the next scroll to
     * the end asks for the same page again.
     */
    private var reviewsPage = 1
    /**
     * Set before each reviews page request and cleared on success and on failure, so repeated
     * scroll-to-end calls cannot start overlapping page loads.
     */
    private var reviewsRequestInProgress = false
    /**
     * Sent with every reviews request and changed only through the selector result in
     * beBackWithData, which then reloads from page 1.
     */
    private var reviewsOrdering: ReviewOrdering = ReviewOrdering.DEFAULT

    /**
     * Thumbnails for the grid; images without a thumbnail URL are dropped, so this list can be
     * shorter than portfolioLoadedCount.
     */
    private var portfolioPhotos: List<PhotoParams> = listOf()
    private var portfolioCount = 0
    /**
     * Counts raw images fetched, including those dropped for lacking a thumbnail. Paging compares
     * this with portfolioCount: a page of 20 where 2 images have no thumbnail adds 18 photos but
     * 20 to this counter.
     */
    private var portfolioLoadedCount = 0
    private var portfolioPage = 1
    /**
     * Same guard as reviewsRequestInProgress, set before a portfolio page request and cleared on
     * either outcome.
     */
    private var portfolioRequestInProgress = false

    /**
     * Read once at construction; its isForStaffers value is passed to the wallet screen.
     */
    private val quameraWalletMode = QuameraWalletUtils.getQuameraWalletMode(cacheResolver)
    /**
     * Fixed for the ViewModel's lifetime: the wallet shows only when POS is available and the
     * wallet mode reports itself available.
     */
    private val isWalletAvailable = PosAvailabilityUtils.isPosAvailable(cacheResolver) &&
        quameraWalletMode.isAvailable

    /**
     * Every access check runs once here. Later refreshes, including the full reload after
     * settings, reuse these values and do not re-read access.
     */
    private val configuration = Configuration(
        profileCompleteness = AccessLevelUtils.Feature.PROFILE_COMPLETENESS.isAccessible(cacheResolver),
        ecommerce = AccessLevelUtils.Feature.ECOMMERCE.isAccessible(cacheResolver),
        reviews = AccessLevelUtils.Feature.REVIEWS.isAccessible(cacheResolver),
        reports = AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(cacheResolver),
        services = AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver),
        businessDetails = AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver),
        businessImages = AccessLevelUtils.Feature.BUSINESS_IMAGES.isAccessible(cacheResolver),
        portfolio = AccessLevelUtils.Feature.PORTFOLIO.isAccessible(cacheResolver),
        onlineBooking = AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible(cacheResolver),
    )

    /**
     * Tab order is Services, Reviews, Portfolio, Details, with tabs dropped when access is
     * missing; Details is added unconditionally, so the list is never empty and tabs.first()
     * cannot throw. Example: without services access but with reviews and portfolio, tabs is
     * Reviews, Portfolio, Details.
     */
    private val tabs: List<ProfileRedesignViewState.ProfileTab> = buildList {
        if (configuration.services) add(ProfileRedesignViewState.ProfileTab.Services)
        if (configuration.reviews) add(ProfileRedesignViewState.ProfileTab.Reviews)
        if (configuration.portfolio) add(ProfileRedesignViewState.ProfileTab.Portfolio)
        add(ProfileRedesignViewState.ProfileTab.Details)
    }

    /**
     * Starts on the first available tab, which matches the initial TabsState given to viewState.
     */
    private val selectedTab = MutableStateFlow(tabs.first())

    /**
     * The inner combine packs five flows into one ExtraState so the outer call receives five flows
     * plus an initial state. Wallet, reports and access flags come from values fixed at
     * construction, while isElearningAvailable is queried again on each recomputation.
     */
    val viewState: StateFlow<ProfileRedesignViewState> = combineAsStateInViewModelScope(
        profilePhotoUrls,
        businessName,
        selectedTab,
        completenessState,
        combine(
            showEnableOnlineBooking,
            todayScheduleText,
            isStoreVisible,
            portfolioState,
            reviewsState,
            ::ExtraState
        ),
        ProfileRedesignViewState(tabsState = ProfileRedesignViewState.TabsState(tabs.first(), tabs)),
    ) { photos, name, tab, completeness, extra ->
        ProfileRedesignViewState(
            profilePhotoUrls = photos,
            businessName = name,
            tabsState = ProfileRedesignViewState.TabsState(tab, tabs),
            completenessState = completeness,
            showEnableOnlineBooking = extra.showEnableOnlineBooking,
            todayScheduleText = extra.todayScheduleText,
            isStoreVisible = extra.isStoreVisible,
            isElearningAvailable = isElearningAvailable(),
            isWalletVisible = isWalletAvailable,
            isReportsVisible = configuration.reports,
            isBusinessDetailsAccessible = configuration.businessDetails,
            isBusinessImagesAccessible = configuration.businessImages,
            portfolioState = extra.portfolioState,
            reviewsState = extra.reviewsState,
        )
    }

    /**
     * Asked through cacheResolver on every viewState emission rather than stored, so a changed
     * cache shows the next time any source flow changes.
     */
    private fun isElearningAvailable(): Boolean =
        ElearningUtils.isElearningAvailable(cacheResolver)

    /**
     * Must stay below the property initializers: Kotlin runs initializers and init blocks in
     * declaration order, and requestData reads configuration and several flows that would still be
     * null if this block moved above them.
     */
    init {
        requestData()
    }

    /**
     * Maps each returning screen's exit object to a refresh of the data that screen may have
     * changed; unknown exit objects are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is CoverPhotoViewModel.ExitDataObject -> requestCoverPhotos()
            is VenuePhotosViewModel.ExitDataObject -> requestCoverPhotos()
            is ProfilePreviewViewModel.ExitDataObject -> {
                // The preview screen only triggers a reload when it reports that the business
                // changed.
                if (data.businessChanged) requestBusinessDetails()
            }
            is OnlineBookingViewModel.ExitDataObject -> requestBusinessDetails()
            is WorkingHoursViewModel.ExitDataObject -> requestShift()
            is ProfileCompletenessViewModel.ExitDataObject -> requestProfileCompleteness()
            is BusinessNameAndInfoViewModel.ExitDataObject -> requestBusinessDetails()
            is BusinessLocationViewModel.ExitDataObject -> requestBusinessDetails()
            is PortfolioPhotoViewModel.ExitDataObject -> requestPortfolioImages()
            is PortfolioSinglePhotoAddViewModel.ExitDataObject ->
                if (data.newImageId != null) requestPortfolioImages()
            is PortfolioMultiplePhotoAddViewModel.ExitDataObject ->
                if (!data.newImageIds.isNullOrEmpty()) requestPortfolioImages()
            is PortfolioInstagramNavigatorViewModel.ExitDataObject -> requestPortfolioImages()
            is SettingsActivity.ExitDataObject -> requestData()
            is SelectorViewModel.ExitDataObject -> {
                // The index refers to ReviewOrdering.entries, the same order used to build the
                // choices in onReviewsOrderingClick. An out-of-range index gives null and is
                // ignored, and picking the current ordering skips the reload; picking a different
                // one sets reviewsOrdering and reloads from page 1.
                data.selectedValueIndex?.let { idx ->
                    val ordering = ReviewOrdering.entries.getOrNull(idx)
                    if (ordering != null && reviewsOrdering != ordering) {
                        reviewsOrdering = ordering
                        requestReviews()
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Only the settings request code is handled, and it triggers a full reload; resultCode and
     * result are not read.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when (requestCode) {
            NavigationUtils.ActivityStartParams.SETTINGS.requestCode -> requestData()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }


    /**
     * A tab that is not in tabs is ignored without reporting an analytics event.
     */
    fun onTabSelect(tab: ProfileRedesignViewState.ProfileTab) {
        if (tab in tabs) {
            reportBusinessMainTabActionEvent(tab.eventAction)
            selectedTab.value = tab
        }
    }

    fun onEditCoverClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.COVER_PHOTO_CLICKED)
        navigateTo(CoverPhotoViewModel.EntryDataObject())
    }

    fun onVisibilityToggleClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.PROFILE_PREVIEW_CLICKED)
        navigateTo(ProfilePreviewViewModel.EntryDataObject())
    }

    fun onSettingsClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.SETTINGS_CLICKED)
        navigateTo(SettingsActivity.EntryDataObject())
    }

    fun onEnableOnlineBookingClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.ONLINE_BOOKING_CLICKED)
        navigateTo(
            OnlineBookingViewModel.EntryDataObject(
                entrySource = AnalyticsConstants.OnlineBookingEntrySource.PROFILE_PREVIEW
            )
        )
    }

    fun onManageScheduleClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.MANAGE_SCHEDULE_CLICKED)
        navigateTo(
            WorkingHoursViewModel.EntryDataObject(
                WorkingHoursViewModel.EntryDataObject.Type.BusinessSettings()
            )
        )
    }

    fun onShareClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.SHARE_PROFILE_CLICKED)
        navigateTo(
            ShareProfileViewModel.EntryDataObject(
                BaseShareProfileViewModel.Mode.ShareProfile(SubdomainUtils.Type.SHARE_FROM_PROFILE)
            )
        )
    }

    /**
     * Reports the tap even when posSettings has not loaded, but navigates only once it is set.
     */
    fun onWalletClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.WALLET_CLICKED)
        posSettings?.let { settings ->
            navigateTo(
                QuameraWalletViewModel.EntryDataObject(
                    forStaffers = quameraWalletMode.isForStaffers,
                    posSettings = settings,
                    entrancePath = AnalyticsConstants.QuameraWalletEntrancePath.PROFILE
                )
            )
        }
    }

    /**
     * With detailed-report access it opens the full reports. Otherwise it opens the current
     * staffer's own reports, and does nothing when no current staffer is cached.
     */
    fun onReportsClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REPORT_CLICKED)
        if (configuration.reports) {
            navigateTo(StatsAndReportsViewModel.EntryDataObject())
        } else {
            cacheResolver.getCurrentStaffer()?.id?.let { staffId ->
                navigateTo(StatsAndReportsStafferViewModel.EntryDataObject(staffId))
            }
        }
    }

    fun onServicesSectionClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.SERVICES_CLICKED)
        navigateTo(ServicesAndAddOnsViewModel.EntryDataObject())
    }

    fun onAddOnsSectionClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.ADD_ONS_CLICKED)
        navigateTo(
            ServicesAndAddOnsViewModel.EntryDataObject(
                currentTab = ServicesAndAddOnsViewModel.Tab.ADD_ONS,
            )
        )
    }

    /**
     * Goes through goToReviewEvent instead of navigateTo, so whatever observes that event performs
     * the navigation.
     */
    fun onReviewClick(reviewId: Int) {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REVIEW_CLICKED)
        goToReviewEvent.postEvent(ReviewParams(reviewId))
    }

    /**
     * Choices are built in enum order, and the selected index is taken from the same list, so the
     * index returned to beBackWithData maps back to the same ordering.
     */
    fun onReviewsOrderingClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REVIEWS_ORDERING_CLICKED)
        val options = ReviewOrdering.entries.map { resourcesResolver.translateEnum(it) }
        val selectedIndex = ReviewOrdering.entries.indexOf(reviewsOrdering)
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = options,
                    selectedObjectIndex = selectedIndex
                ),
                title = resourcesResolver.getString(R.string.show)
            )
        )
    }

    fun onProfileCompletenessClicked() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.PROFILE_COMPLETENESS_CLICKED)
        navigateTo(ProfileCompletenessViewModel.EntryDataObject())
    }

    /**
     * Each business-details entry point returns before reporting analytics when access is missing,
     * unlike the ungated taps above.
     */
    fun onBusinessNameAndInfoClick() {
        if (!configuration.businessDetails) return
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.BUSINESS_NAME_INFO_CLICKED)
        navigateTo(BusinessNameAndInfoViewModel.EntryDataObject())
    }

    fun onProfileImagesClick() {
        if (!configuration.businessImages) return
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.PROFILE_IMAGES_CLICKED)
        navigateTo(VenuePhotosViewModel.EntryDataObject())
    }

    fun onLocationAndMobileServicesClick() {
        if (!configuration.businessDetails) return
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.BUSINESS_LOCATION_CLICKED)
        navigateTo(BusinessLocationViewModel.EntryDataObject())
    }

    fun onAmenitiesClick() {
        if (!configuration.businessDetails) return
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.AMENITIES_CLICKED)
        navigateTo(AmenitiesViewModel.EntryDataObject())
    }

    fun onPoliciesAndSafetyClick() {
        if (!configuration.businessDetails) return
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.POLICIES_AND_SAFETY_CLICKED)
        navigateTo(PoliciesAndSafetyViewModel.EntryDataObject())
    }

    /**
     * Posts an event for an observer to handle instead of navigating directly.
     */
    fun onBusinessCategoriesClick() {
        if (!configuration.businessDetails) return
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.BUSINESS_CATEGORY_CLICKED)
        goToSelectBusinessCategoryEvent.postEvent()
    }

    fun onCustomFormsClick() {
        if (!configuration.businessDetails) return
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.CUSTOM_FORMS_CLICKED)
        gotoCustomFormsEvent.postEvent()
    }

    fun onQuameraLibraryClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.QUAMERA_LIBRARY_CLICKED)
        ElearningUtils.openWebViewIfAvailable(
            viewModel = this,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver
        )
    }

    /**
     * With the ecommerce-tabs flag on, it opens the in-app store screen with the full config. With
     * the flag off, it opens ecommerceUrl after fetching an auth token. When the config has not
     * loaded, or the URL is null or empty, it does nothing after the analytics event.
     */
    fun onStoreClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.ECOMMERCE_CLICKED)
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS)) {
            ecommerceConfigResponse?.let { config ->
                navigateTo(
                    EcommerceViewModel.EntryDataObject(
                        ecommerceConfigResponse = config,
                    )
                )
            }
        } else {
            val url = ecommerceConfigResponse?.ecommerceUrl
            // Checked again at tap time because the config may have loaded without a URL.
            if (!url.isNullOrEmpty()) {
                UrlHelper.requestAuthTokenAndHandle(
                    viewModel = this,
                    onTokenObtained = { authToken ->
                        UrlHelper.openUrlWithAuthToken(this, url, authToken)
                    },
                )
            }
        }
    }

    fun onPortfolioPhotoClick(image: Image) {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.PORTFOLIO_PHOTO_CLICKED)
        navigateTo(PortfolioPhotoViewModel.EntryDataObject(image.id))
    }

    /**
     * Opens a gallery-only picker with 1:1 cropping. A single picked path goes to the single-photo
     * add screen and any other count goes to the multiple-photo add screen; both report back
     * through beBackWithData, which reloads the portfolio when new image ids come back.
     */
    fun onUploadFromDeviceClick() {
        reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.UPLOAD_DEVICE)
        utilsResolver.startImageCaptureActivity(
            ImageCaptureUtils.Type.Multi { images ->
                navigateTo(
                    if (images.size == 1) {
                        PortfolioSinglePhotoAddViewModel.EntryDataObject(
                            newImagePath = images.first()
                        )
                    } else {
                        PortfolioMultiplePhotoAddViewModel.EntryDataObject(
                            newImagesPaths = images
                        )
                    }
                )
            },
            imageCropMode = ImageCropMode.MODE_1_1,
            mode = ImageCaptureUtils.Mode.GALLERY_ONLY
        )
    }

    fun onUploadFromInstagramClick() {
        navigateTo(
            PortfolioInstagramNavigatorViewModel.EntryDataObject(
                calledFrom = PortfolioInstagramNavigatorViewModel.CalledFrom.Profile(UI_VERSION)
            )
        )
    }

    /**
     * Loads the next page only for the selected tab, only when no page request is running, and
     * only when fewer items are held than the server total. Example: portfolioCount 45 and 40
     * images loaded over two pages requests page 3.
     */
    fun onListScrolledToEnd() {
        when (selectedTab.value) {
            ProfileRedesignViewState.ProfileTab.Portfolio -> {
                if (!portfolioRequestInProgress && portfolioLoadedCount < portfolioCount) {
                    requestPortfolioImagesPage(portfolioPage + 1)
                }
            }
            ProfileRedesignViewState.ProfileTab.Reviews -> {
                if (!reviewsRequestInProgress && reviewsItemsList.size < reviewsCount) {
                    requestReviewsPage(reviewsPage + 1)
                }
            }
            else -> Unit
        }
    }

    /**
     * Starts every load independently; each request checks its own access flag or precondition,
     * and each writes its own flow, so the order of responses does not matter. The cover image is
     * loaded only through requestBusinessDetails, which starts the cover chain itself.
     */
    private fun requestData() {
        requestBusinessDetails()
        requestProfileCompleteness()
        requestPosSettings()
        requestShift()
        requestEcommerceConfig()
        requestPortfolioImages()
        requestReviews()
    }

    /**
     * Errors are silent and posSettings changes only on success, so a failed reload keeps any
     * earlier value.
     */
    private fun requestPosSettings() {
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java).get(getBusinessId()),
            { response -> posSettings = response.pos },
            showErrorToast = false,
        )
    }

    /**
     * Without a cached current staffer nothing is requested and the previous text stays. Only the
     * first schedule entry is read; the text spans from the first range's start to the last
     * range's end, so ranges 9:00–12:00 and 13:00–17:00 give one 9:00–17:00 span with the break
     * hidden.
     */
    private fun requestShift() {
        val staffId = cacheResolver.getCurrentStaffer()?.id ?: return
        resolve(
            getRequestEndpoint(ShiftRequest::class.java).getResourceSchedule(getBusinessId(), staffId),
            { response ->
                val todaySchedule = response.schedule?.firstOrNull()
                todayScheduleText.value = todaySchedule?.hours?.let { hours ->
                    if (hours.isNotEmpty()) {
                        StringUtils.format2Values(
                            hours.first().fromHour,
                            hours.last().tillHour,
                            StringUtils.Format2Values.DASH_WITH_SPACES
                        )
                    } else null
                }
            },
            showErrorToast = false,
        )
    }

    /**
     * The visibility rule follows the same ecommerce-tabs flag as onStoreClick: with tabs on it
     * requires all URLs, otherwise just a non-empty ecommerceUrl, so the store button shows only
     * when its tap can act.
     */
    private fun requestEcommerceConfig() {
        if (!configuration.ecommerce || !externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE)) return
        resolve(
            getRequestEndpoint(EcommerceConfigRequest::class.java).get(getBusinessId()),
            { response ->
                ecommerceConfigResponse = response
                isStoreVisible.value = if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS)) {
                    response.areAllUrlsAvailable()
                } else {
                    !response.ecommerceUrl.isNullOrEmpty()
                }
            },
            showErrorToast = false,
        )
    }

    /**
     * Resets paging and reloads from the first page; it is used for the first load, after settings
     * and after an ordering change. Without reviews access nothing is requested.
     */
    private fun requestReviews() {
        if (!configuration.reviews) return
        reviewsPage = 1
        requestReviewsPage(1)
    }

    /**
     * Requests 20 reviews per page. Page 1 replaces the list and updates the total; later pages
     * append to it. The page number is stored only after success, and isLoadingPage stays true
     * while fewer items are held than the total.
     */
    private fun requestReviewsPage(page: Int) {
        reviewsRequestInProgress = true
        resolve(
            getRequestEndpoint(ReviewsRequest::class.java).get(getBusinessId(), reviewsOrdering, page, 20),
            { response ->
                reviewsRequestInProgress = false
                val newItems = response.reviews.map { review ->
                    ProfileRedesignViewState.ReviewItemState(
                        id = review.id,
                        rank = review.rank,
                        reviewText = review.review.orEmpty(),
                        userName = review.user?.fullName.orEmpty(),
                        dateText = localizationHelperResolver.formatMediumDate(
                            review.getCreatedOnAsDate()
                        )
                    )
                }
                // The rating dialog is tried only on a first page where the average stars are at
                // least 5 and the first review's rank is at least 4; for example, an average of 4
                // never shows it.
                if (page == 1) {
                    reviewsItemsList = newItems
                    reviewsCount = response.reviewsCount

                    val firstReview = response.reviews.firstOrNull()
                    if (firstReview != null) {
                        val reviewRank = firstReview.rank
                        val reviewsAvgRank = response.reviewsStars
                        if (reviewsAvgRank >= 5 && reviewRank >= 4) {
                            getBusinessDetails()?.let { businessDetails ->
                                utilsResolver.googlePlayUtilsTryToShowGoogleReviewDialog(
                                    businessDetails
                                ) {}
                            }
                        }
                    }
                } else {
                    // Appends without removing duplicates, so an item shifted between pages by new
                    // reviews can appear twice.
                    reviewsItemsList = reviewsItemsList + newItems
                }
                reviewsPage = page

                // Rebuilt from every page response. The summary card is null when the response has
                // no per-rank counts, and the count text is repeated from the newest response.
                reviewsState.value = ProfileRedesignViewState.ReviewsState(
                    reviewItems = reviewsItemsList,
                    reviewsCountText = ReviewsUtils.getReviewsCountText(
                        response.reviewsCount, resourcesResolver
                    ).orEmpty(),
                    reviewSummaryParams = response.reviewNumPerRank?.let { rankNum ->
                        net.quamera.common.ui.reviews.ReviewSummaryParams.create(
                            rank = ReviewsUtils.getReviewsRankText(
                                response.reviewsRank, cacheResolver, resourcesResolver
                            ).orEmpty(),
                            starsCount = response.reviewsStars,
                            allReviewsText = ReviewsUtils.getReviewsCountText(
                                response.reviewsCount, resourcesResolver
                            ).orEmpty(),
                            reviewsCount = response.reviewsCount,
                            fiveStarsReviewsCount = rankNum.rank5,
                            fourStarsReviewsCount = rankNum.rank4,
                            threeStarsReviewsCount = rankNum.rank3,
                            twoStarsReviewsCount = rankNum.rank2,
                            oneStarReviewsCount = rankNum.rank1,
                        )
                    },
                    orderingText = resourcesResolver.translateEnum(reviewsOrdering),
                    isLoadingPage = reviewsItemsList.size < reviewsCount,
                )
            },
            onFailure = { reviewsRequestInProgress = false },
            showErrorToast = false,
        )
    }

    /**
     * The response is passed through basicResponsesUtilsHandleObtainedBusiness, and the returned
     * details drive the name and banner. The online-booking banner shows only when the business is
     * not visible in the marketplace and online-booking access exists. Unlike the other loads,
     * this call leaves showErrorToast at its default.
     */
    private fun requestBusinessDetails() {
        resolve(
            getRequestEndpoint(BusinessDetailsRequest::class.java).get(getBusinessId()),
            { response ->
                val details = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(
                    businessDetailsResponse = response
                )
                businessName.value = details.name.orEmpty()

                val isVisibleInMarketplace = details.isVisibleInMarketplace
                showEnableOnlineBooking.value = !isVisibleInMarketplace && configuration.onlineBooking
                // Runs after the details are handled, so the cover thumbnail is read after this
                // response has been processed.
                requestCoverPhotos()
            },
        )
    }

    private fun requestCoverPhotos() {
        // A null result means there is no cover photo, which sends the chain to the category
        // placeholder.
        val coverPhotoUrl = getCoverPhotoThumbnail()
        requestVenuePhotos(coverPhotoUrl)
    }

    /**
     * Reads the cover from getBusinessDetails at call time rather than from any response, so the
     * cover-photo screens only need to trigger this refresh.
     */
    private fun getCoverPhotoThumbnail(): String? {
        val coverPhotoUrl = getBusinessDetails()?.coverPhoto
        val thumbnail = ThumbnailsUtils.getThumbnailImageUrl(
            coverPhotoUrl, ThumbnailsUtils.ThumbnailType.COVER
        )
        return thumbnail
    }

    /**
     * Asks for page 1 of up to 1000 venue photos, but neither branch reads the response: success
     * and failure both show the cover thumbnail when one exists, and otherwise fall back to the
     * category placeholder.
     */
    private fun requestVenuePhotos(coverPhotoUrl: String?) {
        resolve(
            getRequestEndpoint(ImagesRequest::class.java).get(
                getBusinessId(),
                ImageCategory.BIZ_PHOTO,
                1,
                1000,
            ),
            onSuccess = { response ->
                if (coverPhotoUrl != null) {
                    profilePhotoUrls.value = ProfileRedesignViewState.ProfilePhotoUrls(
                        value = coverPhotoUrl,
                        isPlaceholder = false
                    )
                } else {
                    requestBusinessCategoriesAndSetCover()
                }
            },
            onFailure = {
                if (coverPhotoUrl != null) {
                    profilePhotoUrls.value = ProfileRedesignViewState.ProfilePhotoUrls(
                        value = coverPhotoUrl,
                        isPlaceholder = false
                    )
                } else {
                    requestBusinessCategoriesAndSetCover()
                }
            },
            showErrorToast = false,
        )
    }

    /**
     * Picks an image for the primary category, or a placeholder, from the business's categories
     * and marks it isPlaceholder. When no thumbnail can be built, profilePhotoUrls keeps whatever
     * value it already had.
     */
    private fun requestBusinessCategoriesAndSetCover() {
        resolve(
            getRequestEndpoint(CategoriesRequest::class.java).getForBusiness(getBusinessId(), 1, 1000),
            { response ->
                val categoryImage = BusinessCategoryUtils.getCoverOrPlaceholderForCategory(
                    categoryId = getBusinessDetails()?.primaryCategoryId,
                    categories = response.categories.orEmpty()
                )
                val thumbnail = ThumbnailsUtils.getThumbnailImageUrl(
                    categoryImage, ThumbnailsUtils.ThumbnailType.COVER
                )
                if (thumbnail != null) {
                    profilePhotoUrls.value = ProfileRedesignViewState.ProfilePhotoUrls(
                        value = thumbnail,
                        isPlaceholder = true
                    )
                }
            },
            showErrorToast = false,
        )
    }

    /**
     * Resets paging and reloads from the first page; without portfolio access nothing is
     * requested.
     */
    private fun requestPortfolioImages() {
        if (!configuration.portfolio) return
        portfolioPage = 1
        requestPortfolioImagesPage(1)
    }

    /**
     * Requests PORTFOLIO_PAGE_SIZE images per page. Each PhotoParams captures its own image for
     * the click callback. The total is overwritten from every page, and portfolioLoadedCount adds
     * up raw image counts so dropped thumbnails do not stall paging.
     */
    private fun requestPortfolioImagesPage(page: Int) {
        portfolioRequestInProgress = true
        resolve(
            getRequestEndpoint(ImagesRequest::class.java).get(
                getBusinessId(),
                ImageCategory.INSPIRATION,
                page,
                PORTFOLIO_PAGE_SIZE,
            ),
            { response ->
                portfolioRequestInProgress = false
                val newPhotos = response.images.orEmpty().mapNotNull { image ->
                    val thumb = ThumbnailsUtils.getThumbnailImageUrl(image.url, ThumbnailsUtils.ThumbnailType.SQUARE)
                    if (thumb != null) PhotoParams(url = thumb) {
                        onPortfolioPhotoClick(image)
                    } else null
                }
                portfolioPage = page
                portfolioCount = response.count
                portfolioPhotos = if (page == 1) newPhotos else portfolioPhotos + newPhotos
                val fetchedCount = response.images.orEmpty().size
                portfolioLoadedCount = if (page == 1) fetchedCount else portfolioLoadedCount + fetchedCount

                // isLoaded becomes true after the first successful page, which lets
                // PortfolioState.isEmpty tell "nothing loaded yet" apart from "no photos". The
                // Instagram flag is re-read on every page.
                portfolioState.value = ProfileRedesignViewState.PortfolioState(
                    photos = ProfileRedesignViewState.PortfolioPhotos(portfolioPhotos),
                    totalCount = portfolioCount,
                    isInstagramUploadVisible =
                        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PORTFOLIO_INSTAGRAM),
                    isLoaded = true,
                    isLoadingPage = portfolioLoadedCount < portfolioCount,
                )
            },
            onFailure = { portfolioRequestInProgress = false },
            showErrorToast = false,
        )
    }

    /**
     * Updates the state only when a tier has a title and both step counts; any missing field
     * leaves the previous state, so the card stays hidden until a complete tier arrives.
     */
    private fun requestProfileCompleteness() {
        if (!configuration.profileCompleteness) return
        resolve(
            getRequestEndpoint(ProfileCompletenessTiersRequest::class.java).getActive(getBusinessId()),
            { response ->
                val tier = response.tier
                if (tier != null) {
                    val title = tier.title
                    val stepsCompleted = tier.stepsCountCompleted
                    val stepsCount = tier.stepsCount
                    if (title != null && stepsCompleted != null && stepsCount != null) {
                        completenessState.value = ProfileRedesignViewState.CompletenessState(
                            tierName = title,
                            stepsCompleted = stepsCompleted,
                            stepsTotal = stepsCount,
                        )
                    }
                }
            },
            showErrorToast = false,
        )
    }

    /**
     * Every tap event in this class goes through here and is tagged with UI_VERSION.
     */
    private fun reportBusinessMainTabActionEvent(eventAction: ProfileBusinessMainTabEventAction) {
        analyticsResolver.reportBusinessMainTabActionForProfile(
            uiVersion = UI_VERSION,
            eventAction = eventAction,
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.FragmentStartParams.PROFILE_REDESIGN)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Snapshot of the access checks made at construction; it gates tabs, requests, tap handlers
     * and the visibility flags in the view state.
     */
    private data class Configuration(
        val profileCompleteness: Boolean,
        val ecommerce: Boolean,
        val reviews: Boolean,
        val reports: Boolean,
        val services: Boolean,
        val businessDetails: Boolean,
        val businessImages: Boolean,
        val portfolio: Boolean,
        val onlineBooking: Boolean,
    )

    /**
     * Intermediate bundle made by the inner combine so the outer viewState combine stays at five
     * source flows.
     */
    internal data class ExtraState(
        val showEnableOnlineBooking: Boolean = false,
        val todayScheduleText: String? = null,
        val isStoreVisible: Boolean = false,
        val portfolioState: ProfileRedesignViewState.PortfolioState = ProfileRedesignViewState.PortfolioState(),
        val reviewsState: ProfileRedesignViewState.ReviewsState = ProfileRedesignViewState.ReviewsState(),
    )

    /**
     * Immutable snapshot that the screen renders; every field has a default, so the initial state
     * needs only the tab list.
     */
    data class ProfileRedesignViewState(
        val profilePhotoUrls: ProfilePhotoUrls = ProfilePhotoUrls(),
        val businessName: String = "",
        val tabsState: TabsState = TabsState(),
        val completenessState: CompletenessState = CompletenessState(),
        val showEnableOnlineBooking: Boolean = false,
        val todayScheduleText: String? = null,
        val isStoreVisible: Boolean = false,
        val isElearningAvailable: Boolean = false,
        val isWalletVisible: Boolean = false,
        val isReportsVisible: Boolean = false,
        val isBusinessDetailsAccessible: Boolean = false,
        val isBusinessImagesAccessible: Boolean = false,
        val portfolioState: PortfolioState = PortfolioState(),
        val reviewsState: ReviewsState = ReviewsState(),
    ) {
        // Computed once when the snapshot is built: the add-photo button shows only on the
        // Portfolio tab and only when at least one photo is present; the empty-grid case shows no
        // button.
        val isPortfolioFabVisible: Boolean = tabsState.selectedTab == ProfileTab.Portfolio && portfolioState.hasPhotos

        // A set of URLs where an empty set means no image; isPlaceholder tells the category
        // fallback apart from a real cover photo.
        data class ProfilePhotoUrls(
            val value: Set<String> = emptySet(),
            val isPlaceholder: Boolean = false,
        ) {
            val isVisible: Boolean get() = value.isNotEmpty()

            /**
             * Wraps one URL into a single-element set, which is how every assignment in this class
             * sets the image.
             */
            constructor(value: String, isPlaceholder: Boolean = false) : this(setOf(value), isPlaceholder)
        }

        // Defaults to Details alone, the one tab that exists for every access combination.
        data class TabsState(
            val selectedTab: ProfileTab = ProfileTab.Details,
            val tabs: List<ProfileTab> = listOf(ProfileTab.Details),
        )

        // Each tab carries the analytics action reported by onTabSelect and the string resource
        // for its title.
        sealed interface ProfileTab {
            val eventAction: ProfileBusinessMainTabEventAction
            @get:StringRes
            val titleResId: Int

            data object Services : ProfileTab {
                override val eventAction = ProfileBusinessMainTabEventAction.SERVICES_TAB_CLICKED
                override val titleResId = R.string.profile_overview_tab_services
            }

            data object Reviews : ProfileTab {
                override val eventAction = ProfileBusinessMainTabEventAction.REVIEWS_TAB_CLICKED
                override val titleResId = R.string.profile_overview_tab_reviews
            }

            data object Portfolio : ProfileTab {
                override val eventAction = ProfileBusinessMainTabEventAction.PORTFOLIO_TAB_CLICKED
                override val titleResId = R.string.menu_my_work
            }

            data object Details : ProfileTab {
                override val eventAction = ProfileBusinessMainTabEventAction.DETAILS_TAB_CLICKED
                override val titleResId = R.string.details
            }
        }

        // Holds the tier title and step counts as received from the completeness response.
        data class CompletenessState(
            val tierName: String = "",
            val stepsCompleted: Int = 0,
            val stepsTotal: Int = 0,
        ) {
            /**
             * Hidden for the default state, which has an empty name and zero steps.
             */
            val isVisible: Boolean get() = tierName.isNotEmpty() && stepsTotal > 0
            /**
             * Example: 3 of 4 steps gives 0.75. A zero total returns 0 instead of dividing, which
             * would give NaN for 0/0.
             */
            val progress: Float get() = if (stepsTotal > 0) stepsCompleted.toFloat() / stepsTotal else 0f
        }

        data class PortfolioPhotos(
            val value: List<PhotoParams> = emptyList(),
        ) {
            /**
             * Groups photos into rows of two when the object is built, so 5 photos give rows of 2,
             * 2 and 1.
             */
            val chunked: List<PortfolioPhotoRow> = value.chunked(2).map { PortfolioPhotoRow(it) }
        }

        // Wraps one row so the grid gets a distinct type per row.
        @JvmInline
        value class PortfolioPhotoRow(val value: List<PhotoParams>)

        data class PortfolioState(
            val photos: PortfolioPhotos = PortfolioPhotos(),
            val totalCount: Int = 0,
            val isInstagramUploadVisible: Boolean = false,
            val isLoaded: Boolean = false,
            val isLoadingPage: Boolean = false,
        ) {
            /**
             * Requires isLoaded so the empty-portfolio view does not show before the first page
             * arrives.
             */
            val isEmpty: Boolean get() = photos.value.isEmpty() && isLoaded
            val hasPhotos: Boolean get() = photos.value.isNotEmpty()
        }

        data class ReviewsState(
            val reviewItems: List<ReviewItemState> = emptyList(),
            val reviewsCountText: String = "",
            val reviewSummaryParams: ReviewSummaryParams? = null,
            val orderingText: String = "",
            val isLoadingPage: Boolean = false,
        ) {
            val hasReviews: Boolean get() = reviewItems.isNotEmpty()
        }

        // Display-ready review: text, name and date are already resolved to strings, and missing
        // text or user becomes an empty string.
        data class ReviewItemState(
            val id: Int,
            val rank: Int,
            val reviewText: String,
            val userName: String,
            val dateText: String,
        )
    }

    companion object {
        /**
         * Shared by portfolio page requests; reviews pass their own literal page size of 20.
         */
        private const val PORTFOLIO_PAGE_SIZE = 20
        /**
         * Sent with every analytics event and passed to the Instagram import flow as the caller's
         * version.
         */
        private val UI_VERSION = ProfileBusinessMainTabUiVersion.V2
    }
}
