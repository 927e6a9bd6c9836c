/*
 * Shows the business profile tab: header, referral banners, profile completeness, venue
 * contractors, portfolio, reviews, payments, shift preview and the settings and ecommerce buttons.
 * After the activity is created it asks the view model for businesses and then business details.
 * It fills the views from the business details cached in QuameraApplication. It then starts one
 * asynchronous request per section that the staffer's Configuration allows, and each response
 * updates only its own views on the UI thread. Screens opened from here report back through
 * onActivityResult, which reloads only the affected data. Two inner adapters and an ItemDecoration
 * lay out the horizontal lists, with item sizes computed once in initData.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelFragment
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.FragmentProfileBinding
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.ReviewsRequest
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessTiersRequest
import net.quamera.business.lib.connection.request.business.venue.VenueContractorsRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.GetReviewsResponse
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.connection.response.business.profilecompleteness.ProfileCompletenessActiveTierResponse
import net.quamera.business.lib.connection.response.business.venue.VenueContractorsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.lib.data.business.venue.VenueContractor
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.data.cust.review.ReviewOrdering
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.business.mvvm.dialogs.RadioButtonPickViewModel
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel
import net.quamera.business.mvvm.helpcenter.HelpCenterCommonViewModel
import net.quamera.business.mvvm.portfolio.PortfolioMultiplePhotoAddViewModel
import net.quamera.business.mvvm.portfolio.PortfolioSinglePhotoAddViewModel
import net.quamera.business.mvvm.profile.ProfilePreviewViewModel
import net.quamera.business.mvvm.profile.ProfileViewModel
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessViewModel
import net.quamera.business.mvvm.referral.ReferralViewModel
import net.quamera.business.mvvm.reviews.ReviewsViewModel
import net.quamera.business.mvvm.venue.VenueContractorsViewModel
import net.quamera.business.mvvm.venuephotos.LogoViewModel
import net.quamera.business.mvvm.webinar.WebinarAttendViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.ElearningUtils
import net.quamera.business.utils.FABOptionsHelper
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.ReviewsUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.setupOptions
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.referral.JalnolixUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.ProfilePortfolioView
import net.quamera.business.views.review.ReviewSimpleItemViewOld
import net.quamera.business.views.venue.VenueContractorSmallView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds FragmentProfileBinding views to ProfileViewModel LiveData and to direct network calls made
 * through QuameraApplication's connection handler.
 */
class ProfileFragment :
        BaseBindingViewModelFragment<ProfileViewModel, FragmentProfileBinding>() {

    /**
     * Built on first access, so the cacheResolver access checks run once and the result is kept
     * for the lifetime of this fragment instance.
     */
    private val configuration by lazy {
        createConfiguration()
    }

    /**
     * Ecommerce URL from the last successful ecommerce config response. When it is null or empty,
     * setupFab shows the plain settings button instead of the expandable menu.
     */
    private var ecommerceUrl: String? = null
    /**
     * Set only when setupFab builds the expandable menu. Otherwise it stays null, and
     * onBackRequested then returns true.
     */
    private var fabOptionsHelper: FABOptionsHelper? = null
    /**
     * The whole config response is kept so openEcommerce can pass it to the in-app ecommerce
     * screen when tabs are enabled.
     */
    private var ecommerceConfigResponse: EcommerceConfigResponse? = null
    /**
     * Read from the FEATURE_ECOMMERCE_TABS flag in initData. It chooses between the in-app
     * ecommerce screen and the web view link, and changes the visibility rule in
     * requestEcommerceConfig.
     */
    private var ecommerceTabsEnabled = false

    /**
     * Last contractor list from requestVenueContractors. It is null until a response arrives, and
     * safeStartVenueContractorsActivity does nothing while it is null.
     */
    internal var venueContractors: List<VenueContractor>? = null
    /**
     * Cached category list. Once it is non-null, requestBusinessCategoriesIfNeeded skips the
     * network and calls back at once.
     */
    private var businessCategories: List<Category>? = null
    /**
     * Created in confViews only when reviews are accessible. Otherwise it stays null, and the safe
     * calls in requestReviews drop the results.
     */
    private var reviewsAdapter: ReviewsAdapter? = null
    /**
     * Created the first time updateViewsByBusinessDetails sees a renting venue, and reused after
     * that.
     */
    internal var venueContractorsAdapter: VenueContractorsAdapter? = null

    /**
     * Pixel sizes set in initData from the screen width. All three stay zero until then.
     */
    internal var smallItemWidth = 0
    private var largeItemWidth = 0
    internal var venueContractorItemHeight = 0

    override fun layoutRes(): Int {
        return R.layout.fragment_profile
    }

    /**
     * Which sections show and can be edited, from what the logged-in staffer may access.
     */
    private fun createConfiguration() = Configuration(
        coverEditable = AccessLevelUtils.Feature.BUSINESS_IMAGES.isAccessible(cacheResolver),
        logoEditable = AccessLevelUtils.Feature.BUSINESS_IMAGES.isAccessible(cacheResolver),
        profileCompleteness = AccessLevelUtils.Feature.PROFILE_COMPLETENESS.isAccessible(cacheResolver),
        ecommerce = AccessLevelUtils.Feature.ECOMMERCE.isAccessible(cacheResolver),
        portfolio = AccessLevelUtils.Feature.PORTFOLIO.isAccessible(cacheResolver),
        reviews = AccessLevelUtils.Feature.REVIEWS.isAccessible(cacheResolver),
        report = AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(cacheResolver),
        subscriptionWarning = AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver),
    )

    /**
     * Each flag gates one part of the screen. coverEditable and logoEditable come from the same
     * BUSINESS_IMAGES check, so they are always equal.
     */
    data class Configuration(
            val coverEditable: Boolean,
            val logoEditable: Boolean,
            val profileCompleteness: Boolean,
            val ecommerce: Boolean,
            val portfolio: Boolean,
            val reviews: Boolean,
            val report: Boolean,
            val subscriptionWarning: Boolean
    )

    /**
     * Refreshes only what the finished screen could have changed. Most branches act only on
     * RESULT_OK. The settings and profile preview branches decide from the returned exit data, and
     * the profile edit and online booking branches refresh whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any portfolio change reloads the portfolio section without offering to share a
            // photo.
            ActivityStartParams.PORTFOLIO_PHOTO.requestCode,
            ActivityStartParams.PORTFOLIO.requestCode,
            ActivityStartParams.PORTFOLIO_INSTAGRAM_NAVIGATOR.requestCode -> {
                if (Activity.RESULT_OK == resultCode) {
                    requestPortfolioImages()
                }
            }
            ActivityStartParams.PORTFOLIO_NEW_PHOTO_SINGLE.requestCode -> {
                if (Activity.RESULT_OK == resultCode) {
                    // If a new image id comes back, requestPortfolioImages can offer a share
                    // dialog for that exact photo once the reloaded list contains it.
                    val exitDataObject =
                        data?.getSerializableExtra("exit_data_object") as? PortfolioSinglePhotoAddViewModel.ExitDataObject
                    requestPortfolioImages(newPortfolioImageIdToShare = exitDataObject?.newImageId)
                }
            }
            ActivityStartParams.PORTFOLIO_NEW_PHOTO_MULTIPLE.requestCode -> {
                if (Activity.RESULT_OK == resultCode) {
                    val exitDataObject =
                        data?.getSerializableExtra("exit_data_object") as? PortfolioMultiplePhotoAddViewModel.ExitDataObject
                    // Exactly one uploaded id is treated like a single-photo upload. Two or more
                    // ids, or an empty list, start the multi-photo share flow. A missing exit
                    // object or id list reloads nothing.
                    exitDataObject
                        ?.newImageIds
                        ?.let { imageIds ->
                            if (imageIds.size == 1) {
                                requestPortfolioImages(newPortfolioImageIdToShare = imageIds.first())
                            } else {
                                requestPortfolioImages(isAfterMultiplePhotoUpload = true)
                            }
                        }
                }
            }
            // Request code 162 is handled exactly like the reviews request code.
            162,
            ActivityStartParams.REVIEWS.requestCode -> {
                if (Activity.RESULT_OK == resultCode) {
                    requestReviews()
                }
            }
            ActivityStartParams.LOGO.requestCode -> {
                if (Activity.RESULT_OK == resultCode) {
                    requestBusinessLogo()
                }
            }
            ActivityStartParams.SETTINGS.requestCode -> {
                // Settings can change the logo, the business, or both, and each flag triggers its
                // own refresh. A business change reloads business details only, without the
                // per-section data.
                val exitDataObject =
                    data?.getSerializableExtra("exit_data_object") as? SettingsActivity.ExitDataObject
                exitDataObject
                    ?.let { exit ->
                        if (exit.logoChanged) {
                            requestBusinessLogo()
                        }
                        if (exit.businessChanged) {
                            requestAndSetData(requestBusinessDetailsOnly = true)
                        }
                    }
            }
            // Completeness and contractor changes can affect several sections, so business details
            // and all section data are reloaded.
            ActivityStartParams.PROFILE_COMPLETENESS.requestCode,
            ActivityStartParams.VENUE_CONTRACTORS.requestCode -> {
                if (Activity.RESULT_OK == resultCode) {
                    requestAndSetData()
                }
            }
            // A new cover only needs business details, which decide whether the add or the edit
            // cover control is shown.
            ActivityStartParams.COVER_PHOTO.requestCode -> {
                if (Activity.RESULT_OK == resultCode) {
                    requestAndSetData(requestBusinessDetailsOnly = true)
                }
            }
            // These two refresh every time, whatever the result code.
            ActivityStartParams.PROFILE_EDIT.requestCode,
            ActivityStartParams.ONLINE_BOOKING.requestCode -> {
                requestAndSetData()
            }
            ActivityStartParams.PROFILE_PREVIEW.requestCode -> {
                // Reads the exit object through the casting helper. A missing object, or one whose
                // businessChanged is false, triggers nothing.
                val exitDataObject =
                    data.getCastedSerializable<ProfilePreviewViewModel.ExitDataObject>("exit_data_object")
                exitDataObject
                    ?.let {
                        if (it.businessChanged) {
                            requestAndSetData()
                        }
                    }
            }
        }
    }

    /**
     * Restores the light status bar that confViewsObserveViewModelAndStart cleared when this
     * screen started.
     */
    override fun onDetach() {
        super.onDetach()
        UiUtils.setLightStatusBar(contextActivity)
    }

    /**
     * Pushes the top buttons below the status bar and sizes the mask view to match the inset. Any
     * exception while touching the binding is swallowed, and true is returned in every case.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        runCatching {
            binding.topButtonsLayout.setPadding(0, insetTop, 0, 0)
            binding.statusBarMaskView.layoutParams?.let { lp -> lp.height = insetTop }
        }
        return true
    }

    /**
     * Fetches businesses first and then business details. This is the only caller that passes
     * closeOnErrorWithBusinessDetails as true. If details are already cached, the views are filled
     * from them without waiting for the request chain.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.requestBusinesses {
            requestAndSetData(closeOnErrorWithBusinessDetails = true)
        }
        // Cached details let the header show immediately; the request chain above refills it when
        // fresh details arrive.
        if (QuameraApplication.getBusinessDetails(contextActivity) != null) {
            updateViewsByBusinessDetails()
        }
    }

    /**
     * Returns false only when the FAB options helper exists and reports that it handled the press.
     * With no helper, or when the helper does not handle it, the result is true.
     */
    override fun onBackRequested(): Boolean {
        return fabOptionsHelper?.handleBackPressed() != true
    }

    /**
     * Applies the entry redirect and computes the item sizes used by confViews, the adapters and
     * the portfolio view. Redirect actions go through postDelayedAction instead of running at
     * once.
     */
    private fun initData(entryDataObject: ProfileViewModel.EntryDataObject) {
        when (entryDataObject.redirectType) {
            ProfileViewModel.RedirectType.NONE -> {
            }
            ProfileViewModel.RedirectType.SCROLL_TO_STATISTICS -> {
                postDelayedAction {
                    viewModel.navigateToStatsAndReports()
                }
            }
            ProfileViewModel.RedirectType.NAVIGATE_TO_LOYALTY_PROGRAM -> {
                postDelayedAction {
                    navigateTo(SettingsActivity.EntryDataObject(true))
                }
            }
        }
        val screenWidth = UiUtils.getScreenWidth(contextActivity)
        val sideOffset = contextResources.getDimensionPixelSize(R.dimen.offset_16dp)
        val minimalShadowOffset = contextResources.getDimensionPixelSize(R.dimen.offset_12dp)
        // Subtracts the side offset and three shadow offsets (MAX_ELEMENTS_ON_HORIZONTAL_LIST
        // minus 2), then divides by 3.3 so about three and a third items fit. For example, a 1080
        // px screen with a 48 px side offset and a 36 px shadow offset gives (1080 - 48 - 108) /
        // 3.3 = 280 px.
        smallItemWidth = ((screenWidth - sideOffset - minimalShadowOffset * (MAX_ELEMENTS_ON_HORIZONTAL_LIST - 2)) / 3.3f).roundToInt()
        // Large cards span almost the whole width. In the same example, (1080 - 48 - 36) / 1.1
        // rounds to 905 px, which becomes the width of each review card.
        largeItemWidth = ((screenWidth - sideOffset - minimalShadowOffset) / 1.1f).roundToInt()
        // Contractor tiles are 1.25 times as tall as they are wide, so a 280 px width gives 350
        // px.
        venueContractorItemHeight = (smallItemWidth * 1.25f).roundToInt()
        ecommerceTabsEnabled = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS)
    }

    /**
     * Wires static views and listeners and hides the sections the staffer cannot access. Later,
     * updateViewsByBusinessDetails touches the cover controls only when coverEditable is true.
     */
    override fun confViews() {
        // The mask becomes visible only after the content scrolls past the mask's own height. The
        // more button shrinks whenever the scroll is away from the top and extends again at the
        // top.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.statusBarMaskView.visibility = if (scrollY < binding.statusBarMaskView.height) INVISIBLE else VISIBLE

            if (scrollY > 0) {
                binding.more.shrink()
            } else {
                binding.more.extend()
            }
        }
        // Without image access both cover controls are gone for good; their content is still set
        // below but never shown.
        if (!configuration.coverEditable) {
            binding.addCover.visibility = GONE
            binding.editCover.visibility = GONE
        }
        binding.addCover.setContent {
            QuameraBizTheme {
                AddCoverContent(this@ProfileFragment)
            }
        }
        binding.editCover.setContent {
            QuameraBizTheme {
                EditCoverContent(this@ProfileFragment)
            }
        }
        binding.preview.setContent {
            QuameraBizTheme {
                PreviewContent(this@ProfileFragment)
            }
        }
        binding.share.setContent {
            QuameraBizTheme {
                ShareContent(this@ProfileFragment)
            }
        }
        binding.statsAndReportsLayout.setContent {
            QuameraBizTheme {
                StatsAndReportsContent(this@ProfileFragment)
            }
        }
        // Without image access the logo gets no click listener, so tapping it does nothing.
        if (configuration.logoEditable) {
            binding.logo.setOnClickListener {
                viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.LOGO_CLICKED)
                this.navigateTo(LogoViewModel.EntryDataObject())
            }
        }
        // The venue name and the venue header both open the contractors screen, which opens only
        // after the contractors have loaded.
        binding.venueName.setOnClickListener {
            safeStartVenueContractorsActivity()
        }
        // The bottom spacer appears only when the completeness card is hidden, here and again in
        // requestProfileCompletenessActiveTier when no tier exists.
        if (configuration.profileCompleteness) {
            binding.profileCompletenessLayout.clipToOutline = true
            binding.profileCompletenessLayout.setOnClickListener {
                viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.PROFILE_COMPLETENESS_CLICKED)
                this.navigateTo(ProfileCompletenessViewModel.EntryDataObject())
            }
            binding.extraDataLayoutBottomSpace.visibility = GONE
        } else {
            binding.profileCompletenessLayout.visibility = GONE
            binding.extraDataLayoutBottomSpace.visibility = VISIBLE
        }
        // The built-in referral button gets a listener only for the QUAMERA type. Other types hide
        // this layout, and updateViewsByBusinessDetails may show the external banner instead.
        if (ReferralUtils.getType() == ReferralUtils.Type.QUAMERA) {
            binding.referral.setOnClickListener {
                viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REFERRAL_CLICKED)
                this.navigateTo(ReferralViewModel.EntryDataObject())
            }
        } else {
            binding.referralLayout.visibility = GONE
        }
        if (viewModel.digitalFlyersVisible) {
            binding.digitalFlyers.visibility = VISIBLE
            binding.digitalFlyers.setContent {
                QuameraBizTheme {
                    DigitalFlyersContent(this@ProfileFragment)
                }
            }
        } else {
            binding.digitalFlyers.visibility = GONE
        }
        // The loader takes the contractor tile height, so the row keeps its size while contractors
        // load.
        binding.venueContractorsLoader.layoutParams.height = venueContractorItemHeight
        binding.venueHeader.setOnClickListener {
            safeStartVenueContractorsActivity()
        }
        binding.paymentsHeader.setOnClickListener {
            viewModel.onPaymentsHeaderClicked()
        }
        binding.portfolio.visibility = if (configuration.portfolio) VISIBLE else GONE
        // The empty-state image is a square at small item width. The list scrolls horizontally
        // with 10dp margins at both ends and no gap between cards.
        if (configuration.reviews) {
            binding.reviewsEmptyImage.layoutParams.apply {
                width = smallItemWidth
                height = smallItemWidth
            }
            binding.reviewsRecyclerView.layoutManager = LinearLayoutManager(contextActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.reviewsRecyclerView.addItemDecoration(ItemDecoration(contextResources.getDimensionPixelSize(R.dimen.offset_10dp), 0))
            reviewsAdapter = ReviewsAdapter()
            binding.reviewsRecyclerView.adapter = reviewsAdapter
            binding.reviews.setOnClickListener {
                viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REVIEWS_CLICKED)
                this.navigateTo(ReviewsViewModel.EntryDataObject())
            }
        } else {
            binding.reviewsLayout.visibility = GONE
        }
        binding.shiftPreviewLayout.setOnClickListener { viewModel.onShiftPreviewClicked() }

        // The library container shows when at least one of its two entries is available, and each
        // entry is then shown and wired on its own.
        val isElearningAvailable = ElearningUtils.isElearningAvailable()
        val webinarFeatureFlagEnabled = FeatureFlags.FEATURE_WEBINAR_INFOBOX.isEnabled()
        if (isElearningAvailable || webinarFeatureFlagEnabled) {
            binding.quameraLibraryLayout.visibility = VISIBLE

            if (isElearningAvailable) {
                binding.elearning.visibility = VISIBLE
                binding.elearning.setOnClickListener {
                    viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.QUAMERA_LIBRARY_CLICKED)
                    ElearningUtils.openWebViewIfAvailable(contextActivity)
                }
            }

            if (webinarFeatureFlagEnabled) {
                binding.webinar.visibility = VISIBLE
                binding.webinar.setOnClickListener {
                    viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.WEBINAR_CLICKED)
                    this.navigateTo(WebinarAttendViewModel.EntryDataObject())
                }

                // When both entries are shown, the webinar entry drops its top margin.
                if (isElearningAvailable) {
                    binding.webinar.setTopLayoutMargin(0)
                }
            }
        }
    }

    /**
     * Runs the base setup, then calls initData with the entry object. The cast throws if the entry
     * object is of another type. Also clears the light status bar, which onDetach restores.
     */
    override fun confViewsObserveViewModelAndStart(entryDataObject: CommonEntryDataObject, extraData: Any?) {
        super.confViewsObserveViewModelAndStart(entryDataObject, extraData)
        initData(entryDataObject as ProfileViewModel.EntryDataObject)
        UiUtils.clearLightStatusBar(contextActivity)
    }

    override fun observeViewModel() {
        // With more than one business, the name shows a dropdown arrow and opens the business
        // picker. Otherwise the arrow is removed and an empty listener replaces any earlier one.
        viewModel.businessesCountToObserve.observe(this, { count ->
            if (count > 1) {
                binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom_black, 0)
                this.binding.name.setOnClickListener {
                    viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.BUSINESS_SELECTION_CLICKED)
                    this.navigateTo(RadioButtonPickViewModel.EntryDataObject(RadioButtonPickViewModel.RadioButtonPickDialogRequest.RequestStaffBusiness()))
                }
            } else {
                binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                this.binding.name.setOnClickListener {}
            }
        })
        viewModel.coverImageUrl.observe(this, { coverImageUrl ->
            GlideModule.load(contextActivity, coverImageUrl, binding.cover)
        })
        // Each emission reveals the payments row and points its click at the transaction summary.
        // Nothing in this file hides the row again.
        viewModel.showViewTransactionSummaryState.observe(this, {
            binding.payments.visibility = VISIBLE
            binding.paymentsMore.visibility = VISIBLE
            binding.payments.assignForViewTransactionSummary()
            binding.payments.setOnClickListener { viewModel.onPaymentsClicked() }
        })
        // A null value leaves the wallet tile's earlier content in place.
        viewModel.paymentListingBasicParams.observe(this, { params ->
            params?.let {
                binding.quameraWalletLayout.setContent {
                    QuameraWalletContent(it)
                }
            }
        })
        // The marketing tile is hidden on null and shown with new content otherwise.
        viewModel.paymentsTileMarketingBannerParams.observe(this, { params ->
            binding.paymentsTile.visibility = if (params != null) VISIBLE else GONE
            params?.let {
                binding.paymentsTile.setContent {
                    PaymentsTileContent(it)
                }
            }
        })
        viewModel.paymentsLayoutVisible.observe(this, { visible ->
            binding.paymentsLayout.visibility = if (visible) VISIBLE else GONE
        })
        viewModel.paymentsLoaderVisible.observe(this, { visible ->
            binding.paymentsLoader.visibility = if (visible) VISIBLE else GONE
        })
        // A null schedule is ignored, so the last assigned schedule stays on screen.
        viewModel.stafferTodayWorkSchedule.observe(this, { schedule ->
            schedule?.let {
                binding.shiftPreview.assign(it)
            }
        })
        viewModel.shiftPreviewLayoutVisible.observe(this, { visible ->
            binding.shiftPreviewLayout.visibility = if (visible) VISIBLE else GONE
        })
        viewModel.shiftPreviewLoaderVisible.observe(this, { visible ->
            binding.shiftPreviewLoader.visibility = if (visible) VISIBLE else GONE
        })
    }

    /**
     * Fills the header, referral area and venue section from the business details cached in
     * QuameraApplication. Every read is null-safe, so missing details leave the name and rank text
     * empty. It runs on activity creation and after every details refresh.
     */
    private fun updateViewsByBusinessDetails() {
        val businessDetails = QuameraApplication.getBusinessDetails(contextActivity)

        // Cover, business name and reviews rank.
        if (configuration.coverEditable) {
            // With no cover yet, the add control shows and the placeholder is dimmed to 0.4 alpha.
            // With a cover, the edit control shows at full opacity.
            if (businessDetails?.coverPhoto.isNullOrEmpty()) {
                binding.addCover.visibility = VISIBLE
                binding.editCover.visibility = GONE
                binding.cover.alpha = 0.4f
            } else {
                binding.addCover.visibility = GONE
                binding.editCover.visibility = VISIBLE
                binding.cover.alpha = 1f
            }
        }
        binding.name.text = businessDetails?.name
        binding.reviewsRank.text = ReviewsUtils.getReviewsRankText(
                businessDetails?.reviewsRank,
                cacheResolver,
                resourcesResolver
        )
        // The star is full only when the rank is above zero; a null or zero rank gives an empty
        // star.
        binding.reviewsStar.setImageResource(
                if (DoubleUtils.isMoreThanZero(businessDetails?.reviewsRank))
                    R.drawable.star_full
                else
                    R.drawable.star_empty
        )

        // Referral.
        when (ReferralUtils.getType()) {
            // The reward text uses the both-sides string when both parties get the same reward,
            // and the single string otherwise.
            ReferralUtils.Type.QUAMERA -> {
                binding.referralLayout.visibility = VISIBLE
                binding.externalReferralLayout.visibility = GONE
                binding.referral.text = getReferralText(
                        if (ReferralUtils.isEqualRewardForBoth()) R.string.referral_tab_both else R.string.referral_tab_single,
                        businessDetails
                )
            }
            // Fetched asynchronously with the view lifecycle owner. On success the banner shows
            // the returned texts and a click action; on failure the banner is hidden.
            ReferralUtils.Type.JALNOLIX -> {
                binding.referralLayout.visibility = GONE
                JalnolixUtils.getReferralButtonData(
                    contextActivity,
                    { viewLifecycleOwner },
                    { referralButtonData ->
                        showExternalReferralBanner(
                            referralButtonData.title,
                            referralButtonData.description,
                            referralButtonData.button,
                            ReferralButtonClickAction(this@ProfileFragment, referralButtonData)
                        )
                    },
                    {
                        binding.externalReferralLayout.visibility = GONE
                    },
                )
            }
            // The banner shows only when a formatted reward exists, and a null reward hides the
            // external layout. When the banner is shown, the reward fills both the title and the
            // description.
            ReferralUtils.Type.REFER_A_FRIEND -> {
                binding.referralLayout.visibility = GONE
                val isRendered = ReferralUtils.getReferAFriendFormattedReward(cacheResolver)?.let { formattedReward ->
                    StringUtils.letNotEmpty(formattedReward) { reward: String ->
                        showExternalReferralBanner(
                            title = StringUtils.formatSafe(getContextString(R.string.refer_a_friend_title), reward),
                            description = StringUtils.formatSafe(getContextString(R.string.refer_a_friend_description), reward),
                            button = getContextString(R.string.refer_a_friend_button),
                            onClick = ReferAFriendBannerClickAction(this@ProfileFragment),
                        )
                    }
                } != null
                if (!isRendered) {
                    binding.externalReferralLayout.visibility = GONE
                }
            }
            ReferralUtils.Type.NONE -> {
                binding.referralLayout.visibility = GONE
                binding.externalReferralLayout.visibility = GONE
            }
        }

        // Venue contractors.
        val rentingVenue = businessDetails?.rentingVenue
        // A renting venue hides the referral layout even if the QUAMERA branch above just showed
        // it, so this block must run after the referral switch. For the QUAMERA type, the referral
        // entry then appears as the contractors list header.
        if (rentingVenue != null) {
            binding.venueContractorsLayout.visibility = VISIBLE
            binding.referralLayout.visibility = GONE
            binding.venueName.visibility = VISIBLE
            binding.venueName.text = rentingVenue.name
            binding.venueHeader.setText(rentingVenue.name)
            // The adapter is built only once, so the 16dp edge and 12dp gap decoration is added to
            // the list a single time.
            if (venueContractorsAdapter == null) {
                venueContractorsAdapter = VenueContractorsAdapter()
                binding.venueContractorsRecyclerView.layoutManager = LinearLayoutManager(contextActivity, LinearLayoutManager.HORIZONTAL, false)
                binding.venueContractorsRecyclerView.addItemDecoration(ItemDecoration(
                        contextResources.getDimensionPixelSize(R.dimen.offset_16dp),
                        contextResources.getDimensionPixelSize(R.dimen.offset_12dp)
                ))
                binding.venueContractorsRecyclerView.adapter = venueContractorsAdapter
            }
        } else {
            binding.venueContractorsLayout.visibility = GONE
        }
    }

    /**
     * Reloads business details through the view model, then updates the views. When
     * requestBusinessDetailsOnly is true, the per-section requests are skipped.
     */
    private fun requestAndSetData(
        closeOnErrorWithBusinessDetails: Boolean = false,
        requestBusinessDetailsOnly: Boolean = false
    ) {
        viewModel.requestBusinessDetails(closeOnErrorWithBusinessDetails) {
            proceedRequestAndSetDataWithCoverUrl(requestBusinessDetailsOnly)
        }
    }

    /**
     * runOnUiThread keeps view updates on the main thread, whichever thread delivers the callback.
     * Popups are checked after the views reflect the new details, so the cover control chosen for
     * highlighting is current.
     */
    private fun proceedRequestAndSetDataWithCoverUrl(requestBusinessDetailsOnly: Boolean) {
        contextActivity.runOnUiThread {
            updateViewsByBusinessDetails()
            showPopupsIfNeeded()
            if (!requestBusinessDetailsOnly) {
                requestFeaturesSpecificData()
            }
        }
    }

    /**
     * When the cover is editable, this cancels any pending popup on popupHandler and posts a
     * three-step tour over the cover, preview and share controls. The tour leads into the
     * switch-business hint, through the popup listener when the tour shows or directly when it
     * does not. When the cover is not editable, only the switch-business hint is considered.
     */
    private fun showPopupsIfNeeded() {
        var isPopupShown = false
        if (configuration.coverEditable) {
            popupHandler.safeRemoveCallbacksAndMessages()
            postDelayedAction(handler = popupHandler) {
                // Views, titles and descriptions are matched by index, so the three lists must
                // keep the same length and order. The cover step highlights whichever cover
                // control is visible when the action runs.
                val views = ArrayList<View>().apply {
                    add(if (binding.addCover.visibility == VISIBLE) binding.addCover else binding.editCover)
                    add(binding.preview)
                    add(binding.share)
                }
                val titles = ArrayList<String>().apply {
                    add(getContextString(if (binding.addCover.visibility == VISIBLE) R.string.popup_profile_cover_title else R.string.popup_profile_cover_update_title))
                    add(getContextString(R.string.popup_profile_preview_title))
                    add(getContextString(if (shouldAllowQrCodeTooltip()) R.string.share_profile_tooltip_title else R.string.popup_profile_share_title))
                }
                val descriptions = ArrayList<String>().apply {
                    add("")
                    add("")
                    // Only the share step can carry a description, and only when the QR code
                    // tooltip is allowed. The same condition switches the popup to the violet
                    // style.
                    add(if (shouldAllowQrCodeTooltip()) getContextString(R.string.share_profile_tooltip_description) else "")
                }
                isPopupShown = viewManager.showStepPopupIfNeeded(
                    flag = "profile_edit_popup_shown",
                    viewsToHighlight = views,
                    popupType = if (shouldAllowQrCodeTooltip()) BasePopupView.PopupType.VIOLET_DIMMED else BasePopupView.PopupType.WHITE_DIMMED,
                    titles = titles,
                    descriptions = descriptions,
                    popupListener = { showSwitchBusinessPopupIfNeeded() },
                )
                if (!isPopupShown) {
                    showSwitchBusinessPopupIfNeeded()
                }
            }
        }
        if (!configuration.coverEditable) {
            showSwitchBusinessPopupIfNeeded()
        }
    }

    /**
     * With the fr API country the QR tooltip needs at least RECEPTION access; every other country
     * allows it.
     */
    private fun shouldAllowQrCodeTooltip(): Boolean {
        return if (QuameraApplication.getApiCountry() == "fr") {
            AccessLevelUtils.isAtLeast(AccessLevel.RECEPTION)
        } else {
            true
        }
    }

    /**
     * Uses the cached businesses_count with a default of 0, so nothing shows until a count above
     * one is stored. Removing pending callbacks first means this hint replaces any popup still
     * waiting on the same handler.
     */
    private fun showSwitchBusinessPopupIfNeeded() {
        if (cacheResolver.getInt("businesses_count", 0) > 1) {
            popupHandler.safeRemoveCallbacksAndMessages()
            postDelayedAction(handler = popupHandler) {
                viewManager.showPopupIfNeeded(
                    flag = "profile_switch_business_shown",
                    viewToHighlight = binding.name,
                    popupType = BasePopupView.PopupType.WHITE_DIMMED,
                    title = getContextString(R.string.business_profile_switch_business_hint_title),
                    description = getContextString(R.string.business_profile_switch_business_hint_description)
                )
            }
        }
    }

    /**
     * Starts each section's request independently; the responses can arrive in any order, and each
     * updates only its own views. The logo is always requested, and the other sections only when
     * configuration or business details allow.
     */
    private fun requestFeaturesSpecificData() {
        requestBusinessLogo(showProgressDialog = false)
        if (configuration.profileCompleteness) {
            requestProfileCompletenessActiveTier()
        }
        val businessDetails = QuameraApplication.getBusinessDetails(contextActivity)
        if (businessDetails?.rentingVenue != null) {
            requestVenueContractors()
        }
        if (configuration.portfolio) {
            requestPortfolioImages(showProgressDialog = false)
        }
        if (configuration.reviews) {
            requestReviews(showProgressDialog = false)
        }
        // With ecommerce, the FAB is set up only after the config request succeeds or fails, so
        // the menu knows whether the ecommerce option exists. Without ecommerce, the FAB is set up
        // at once.
        if (configuration.ecommerce && externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE)) {
            requestEcommerceConfig()
        } else {
            setupFab()
        }
        viewModel.requestFeaturesSpecificDataContinuation()
    }

    /**
     * With no ecommerce URL, only the settings button shows. With a URL, the expandable more
     * button shows and holds the ecommerce, help and settings options. The copilot button follows
     * the experiment and sits above the more button when that button is visible.
     */
    private fun setupFab() {
        binding.settingsMain.visibility = if (ecommerceUrl.isNullOrEmpty()) VISIBLE else GONE
        binding.more.visibility = if (ecommerceUrl.isNullOrEmpty()) GONE else VISIBLE
        binding.copilot.visibility = if (externalToolsResolver.eppoIsInExperiment(Experiments.EXPERIMENT_COPILOT_ENTRY_POINT_V1)) VISIBLE else GONE
        if (binding.more.visibility == VISIBLE) {
            // The cast assumes the copilot button's parent is a RelativeLayout.
            val layoutParams = binding.copilot.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.more)
        }
        if (!ecommerceUrl.isNullOrEmpty()) {
            // Each pair links an option view to its click action. setupOptions returns the helper
            // that onBackRequested consults.
            val options: MutableList<Pair<View, () -> Unit>> = mutableListOf()
            options.add(Pair(binding.ecommerce, { openEcommerce() }))
            options.add(Pair(binding.help, {
                viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.HELP_CENTER_CLICKED)
                this.navigateTo(HelpCenterCommonViewModel.EntryDataObject())
            }))
            options.add(Pair(binding.settings, { openSettings() }))
            fabOptionsHelper = binding.more.setupOptions(options, binding.fabBackground)
        } else {
            binding.settingsMain.setOnClickListener { openSettings() }
        }
        binding.copilot.setOnClickListener {
            viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.COPILOT_CLICKED)
            this.navigateTo(CopilotViewModel.EntryDataObject(CopilotEventSource.PROFILE_SCREEN))
        }
    }

    private fun openSettings() {
        viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.SETTINGS_CLICKED)
        this.navigateTo(SettingsActivity.EntryDataObject())
    }

    /**
     * With tabs enabled, opens the in-app ecommerce screen only if a config response is stored.
     * Otherwise it requests an auth token and opens a web view on the link built from the
     * ecommerce URL and the token; a null link opens nothing.
     */
    internal fun openEcommerce() {
        viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.ECOMMERCE_CLICKED)
        if (ecommerceTabsEnabled) {
            ecommerceConfigResponse?.let {
                navigateTo(
                    EcommerceViewModel.EntryDataObject(it)
                )
            }
        } else {
            UrlHelper.requestAuthTokenAndHandle(
                contextActivity,
                { token ->
                    val link = UrlHelper.constructLinkForFrontdesk(
                        ecommerceUrl,
                        token
                    )
                    link?.let {
                        navigateTo(
                            WebViewActivity.EntryDataObject.createForUrl(
                                link
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Calls back immediately when categories are cached. A null response does nothing; an error
     * shows a toast and hides the progress dialog. In both of those cases the callback is not run.
     */
    private fun requestBusinessCategoriesIfNeeded(callback: () -> Unit) {
        if (businessCategories != null) {
            callback.invoke()
            return
        }
        QuameraApplication.getRetrofit().create(CategoriesRequest::class.java).let { request ->
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.getForBusiness(QuameraApplication.getBusinessId(), 1, 1000)
            ) {
                contextActivity.runOnUiThread {
                    if (it != null) {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(contextActivity, it)
                            hideProgressDialog()
                            return@runOnUiThread
                        }
                        businessCategories = (it as CategoriesResponse).categories
                        callback.invoke()
                    }
                }
            }
        }
    }

    /**
     * Loads the business logo. The progress dialog is shown and hidden only when
     * showProgressDialog is true, and the section-data path passes false. An empty image list
     * falls back to the default logo; otherwise the first image is shown as a square thumbnail.
     */
    private fun requestBusinessLogo(showProgressDialog: Boolean = true) {
        val imagesRequest = QuameraApplication.getRetrofit().create(ImagesRequest::class.java)
        if (showProgressDialog) {
            this.showProgressDialog()
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                imagesRequest.get(QuameraApplication.getBusinessId(), ImageCategory.LOGO, 1, 1)
        ) {
            contextActivity.runOnUiThread {
                if (it != null) {
                    // The dialog is hidden before the error check, so a failed request still
                    // dismisses it.
                    if (showProgressDialog) {
                        this.hideProgressDialog()
                    }
                    if (it.hasException()) {
                        UiUtils.showToastFromException(contextActivity, it)
                        return@runOnUiThread
                    }
                    val images = (it as ImagesResponse).images

                    if (images.isNullOrEmpty()) {
                        handleLogoLayout(true)
                        binding.logo.setImageResource(R.drawable.business_logo_default)
                    } else {
                        handleLogoLayout(true)
                        binding.logo.setImage(ThumbnailsUtils.getThumbnailImageUrl(images[0].url, ThumbnailsUtils.ThumbnailType.SQUARE), R.drawable.business_logo_default)
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the logo and picks dataLayout's top margin to match. Both callers in this
     * file pass true.
     */
    private fun handleLogoLayout(isLogo: Boolean) {
        binding.logo.visibility = if (isLogo) VISIBLE else GONE
        (binding.dataLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = contextResources.getDimensionPixelSize(if (isLogo) R.dimen.offset_32dp_neg else R.dimen.offset_12dp)
    }

    /**
     * Loads the active completeness tier. When no tier exists, the card is hidden and the spacer
     * comes back.
     */
    private fun requestProfileCompletenessActiveTier() {
        QuameraApplication.getRetrofit().create(ProfileCompletenessTiersRequest::class.java).let { request ->
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.getActive(QuameraApplication.getBusinessId())
            ) {
                contextActivity.runOnUiThread {
                    if (it != null) {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(contextActivity, it)
                            return@runOnUiThread
                        }
                        val tier = (it as ProfileCompletenessActiveTierResponse).tier
                        if (tier == null) {
                            binding.profileCompletenessLayout.visibility = GONE
                            binding.extraDataLayoutBottomSpace.visibility = VISIBLE
                            return@runOnUiThread
                        }
                        binding.profileCompletenessLayout.visibility = VISIBLE
                        binding.profileCompletenessNameView.text = tier.title
                        val completed = tier.stepsCountCompleted ?: 0
                        val total = tier.stepsCount ?: 0
                        // Progress is a rounded percentage and is zero when either count is
                        // missing or zero. For example, 3 of 8 steps gives 37.5, which rounds to
                        // 38.
                        val progress = if (completed > 0 && total > 0) (completed.toFloat() / total * 100).roundToInt() else 0
                        binding.profileCompletenessProgressBar.progress = progress
                        // The text is formatted from the raw counts, while the bar uses the counts
                        // defaulted to zero.
                        binding.profileCompletenessCountView.text = StringUtils.formatSafe(
                                getContextString(R.string.profile_completeness_completed_template),
                                tier.stepsCountCompleted,
                                tier.stepsCount
                        )
                    }
                }
            }
        }
    }

    /**
     * Requested only when business details have a renting venue, and only after that venue's
     * adapter exists.
     */
    private fun requestVenueContractors() {
        QuameraApplication.getRetrofit().create(VenueContractorsRequest::class.java).let { request ->
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.get(QuameraApplication.getBusinessId())
            ) {
                contextActivity.runOnUiThread {
                    if (it != null) {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(contextActivity, it)
                            return@runOnUiThread
                        }
                        venueContractors = (it as VenueContractorsResponse).contractors
                        // Contractors without a photo are shown with their category, so categories are needed first.
                        if (venueContractors?.any { contractor -> contractor.photo.isNullOrEmpty() } == true) {
                            requestBusinessCategoriesIfNeeded {
                                binding.venueContractorsLoader.visibility = GONE
                                venueContractorsAdapter?.setItems(venueContractors)
                            }
                            return@runOnUiThread
                        }
                        // In both branches the loader is hidden only after the items are set.
                        binding.venueContractorsLoader.visibility = GONE
                        venueContractorsAdapter?.setItems(venueContractors)
                    }
                }
            }
        }
    }

    /**
     * Reloads the portfolio preview and may start a share dialog. isAfterMultiplePhotoUpload takes
     * precedence over newPortfolioImageIdToShare. The single-photo dialog starts only when the new
     * id appears in the returned images with a non-empty URL.
     */
    private fun requestPortfolioImages(
        showProgressDialog: Boolean = true,
        newPortfolioImageIdToShare: Int? = null,
        isAfterMultiplePhotoUpload: Boolean = false,
    ) {
        val request = QuameraApplication.getRetrofit().create(ImagesRequest::class.java)
        if (showProgressDialog) {
            this.showProgressDialog()
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), ImageCategory.INSPIRATION, 1, 5)
        ) {
            contextActivity.runOnUiThread {
                if (it != null) {
                    if (showProgressDialog) {
                        hideProgressDialog()
                    }
                    if (it.hasException()) {
                        UiUtils.showToastFromException(contextActivity, it)
                        // On error the whole portfolio section is hidden; a later successful load
                        // shows it again.
                        binding.portfolio.visibility = GONE
                        return@runOnUiThread
                    }

                    val images = (it as ImagesResponse).images

                    binding.portfolio.visibility = VISIBLE
                    when {
                        isAfterMultiplePhotoUpload -> {
                            viewModel.startSharePhotoDialog(ProfileViewModel.SharePhotoFlow.MultiPhotoUploaded)
                        }
                        newPortfolioImageIdToShare != null -> {
                            val imageUrl = images?.find { image -> image.id == newPortfolioImageIdToShare }?.url
                            if (imageUrl != null && imageUrl.isNotEmpty()) {
                                viewModel.startSharePhotoDialog(ProfileViewModel.SharePhotoFlow.SinglePhotoUploaded(imageUrl))
                            }
                        }
                    }

                    // Gallery.
                    binding.portfolio.assign(ProfilePortfolioView.Params.create(
                            images,
                            smallItemWidth,
                            externalToolsResolver,
                            PortfolioMoreAction(this@ProfileFragment),
                            PortfolioPhotoAction(this@ProfileFragment),
                            PortfolioInstagramAction(this@ProfileFragment),
                            PortfolioGalleryAction(this@ProfileFragment),
                    ))
                }
            }
        }
    }

    /**
     * Reloads the review preview. After a result the loader goes away, and the adapter's item
     * count decides between the empty layout and the list with its header. Without an adapter the
     * count is zero, so the empty layout shows.
     */
    private fun requestReviews(showProgressDialog: Boolean = true) {
        if (showProgressDialog) {
            this.showProgressDialog()
        }
        val request = QuameraApplication.getRetrofit().create(ReviewsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), ReviewOrdering.DEFAULT, 1, 5)
        ) {
            contextActivity.runOnUiThread {
                if (it != null) {
                    if (showProgressDialog) {
                        this.hideProgressDialog()
                    }

                    if (it.hasException()) {
                        UiUtils.showToastFromException(contextActivity, it)
                        return@runOnUiThread
                    }

                    val reviews = (it as GetReviewsResponse).reviews
                    reviewsAdapter?.setItems(reviews)
                    val itemCount = reviewsAdapter?.itemCount ?: 0
                    binding.reviewsLoader.visibility = GONE
                    binding.reviewsEmptyLayout.visibility = if (itemCount == 0) VISIBLE else GONE
                    binding.reviews.visibility = if (itemCount != 0) VISIBLE else GONE
                    binding.reviewsRecyclerView.visibility = if (itemCount == 0) GONE else VISIBLE
                }
            }
        }
    }

    /**
     * Fetches the ecommerce config without an error toast. On success it stores the URL and the
     * response, sets the section's visibility and content, then sets up the FAB. On failure it
     * only sets up the FAB, so ecommerceUrl keeps its earlier value.
     */
    private fun requestEcommerceConfig() {
        val request =
            getRequestEndpoint(EcommerceConfigRequest::class.java).get(QuameraApplication.getBusinessId())
        resolve(
                request,
                showErrorFromException = false,
                callback = { ecommerceConfigResponse ->
                    ecommerceUrl = ecommerceConfigResponse.ecommerceUrl
                    this.ecommerceConfigResponse = ecommerceConfigResponse
                    binding.ecommerceLayout.visibility =
                        if (!ecommerceTabsEnabled && ecommerceUrl.isNullOrEmpty() ||
                                ecommerceTabsEnabled && !ecommerceConfigResponse.areAllUrlsAvailable()
                        ) GONE else VISIBLE
                    binding.ecommerceLayout.setContent {
                        EcommerceConfigContent(this@ProfileFragment)
                    }
                    setupFab()
                },
                errorCallback = {
                    setupFab()
                },
        )
    }

    /**
     * Formats the given string resource with the referrer reward from the business details. With
     * null details, a null reward is passed to the formatter.
     */
    internal fun getReferralText(resourceId: Int, businessDetails: BusinessDetails?): String {
        return StringUtils.formatSafe(getContextString(resourceId), ReferralUtils.formatReward(businessDetails?.referrerReward, true))
    }

    /**
     * Reports the click, then opens the contractors screen only when both the venue id and the
     * loaded contractors are known. Categories are passed even if they are still null.
     */
    private fun safeStartVenueContractorsActivity() {
        viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.UMBRELLA_VENUE_CLICKED)
        val businessDetails = QuameraApplication.getBusinessDetails(contextActivity)
        val venueId = businessDetails?.rentingVenue?.id
        val contractors = venueContractors
        if (venueId != null && contractors != null) {
            navigateTo(
                VenueContractorsViewModel.EntryDataObject(
                    venueId,
                    contractors,
                    businessCategories,
                )
            )
        }
    }

    /**
     * Shows the external banner, with null texts replaced by empty strings.
     */
    private fun showExternalReferralBanner(
        title: String?,
        description: String?,
        button: String?,
        onClick: () -> Unit,
    ) {
        binding.externalReferralLayout.visibility = VISIBLE
        binding.externalReferralLayout.setContent {
            ExternalReferralBanner(
                title = title.orEmpty(),
                description = description.orEmpty(),
                button = button.orEmpty(),
                onClick = onClick,
            )
        }
    }

    /**
     * Each review card is largeItemWidth wide and wraps its height.
     */
    private inner class ReviewsAdapter : SimpleRecyclerAdapter<ReviewDetails, ReviewSimpleItemViewOld>(contextActivity) {
        private val MAX_REVIEW_LINES = 2

        override fun createItemView(): ReviewSimpleItemViewOld {
            val view = ReviewSimpleItemViewOld(contextActivity)
            val cardWidth = largeItemWidth
            view.layoutParams = RecyclerView.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The review id travels in the view tag set by bindItemView. A tag that is not an Int
            // opens nothing.
            view.setOnClickListener { clickedView ->
                val reviewId = clickedView.tag as? Int
                reviewId?.let {
                    viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REVIEW_CLICKED)
                    NavigationUtilsOld.Review.startActivity(contextActivity, reviewId)
                }
            }
            return view
        }

        override fun bindItemView(view: ReviewSimpleItemViewOld, item: ReviewDetails, position: Int) {
            // Each review shows at most two lines.
            view.assign(item, MAX_REVIEW_LINES, true, false)
            view.tag = item.id
        }
    }

    internal inner class VenueContractorsAdapter : SimpleRecyclerAdapter<VenueContractor, VenueContractorSmallView>(contextActivity) {
        init {
            // The header is added only for the QUAMERA referral type. Its width is fixed at 140dp.
            if (ReferralUtils.getType() == ReferralUtils.Type.QUAMERA) {
                setHeader {
                    View.inflate(contextActivity, R.layout.adapter_header_venue_contractors, null).apply {
                        layoutParams = RecyclerView.LayoutParams(
                                contextResources.getDimensionPixelSize(R.dimen.offset_140dp),
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        setOnClickListener { navigateTo(ReferralViewModel.EntryDataObject()) }
                    }
                }
            }
        }

        /**
         * Tiles are fixed at smallItemWidth by venueContractorItemHeight. A tap on any tile opens
         * the full contractors screen rather than a single contractor.
         */
        override fun createItemView(): VenueContractorSmallView {
            val view = VenueContractorSmallView(contextActivity)
            view.layoutParams = RecyclerView.LayoutParams(smallItemWidth, venueContractorItemHeight)
            view.setOnClickListener { safeStartVenueContractorsActivity() }
            return view
        }

        override fun bindItemView(view: VenueContractorSmallView, item: VenueContractor, position: Int) {
            // Passes the cached categories, which are null if they were never loaded.
            view.assign(item, businessCategories)
        }
    }

    /**
     * Puts externalMargin before the first item and after the last, and internalMargin before
     * every other item. With a single item the first-position branch wins, so it gets only the
     * left margin. Reviews use 10dp and 0, so cards touch; contractors use 16dp and 12dp, so tiles
     * are 12dp apart.
     */
    class ItemDecoration(private val externalMargin: Int, private val internalMargin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // No offsets are set while the list has no adapter.
            parent.adapter?.let {
                when {
                    parent.getChildAdapterPosition(view) == 0 -> {
                        outRect.left = externalMargin
                        outRect.right = 0
                        return
                    }
                    parent.getChildAdapterPosition(view) == it.itemCount - 1 -> {
                        outRect.left = internalMargin
                        outRect.right = externalMargin
                        return
                    }
                    else -> {
                        outRect.left = internalMargin
                        outRect.right = 0
                        return
                    }
                }
            }
        }
    }

    internal object EspressoTestTags {
        const val PROFILE_QUAMERA_WALLET_TILE = "profile_quamera_wallet_tile"
    }

    companion object {
        /**
         * Used only in the small item width formula, where it contributes three shadow offsets.
         */
        private const val MAX_ELEMENTS_ON_HORIZONTAL_LIST = 5
    }
}
