/*
 * Backs the business profile tab. It loads the business count, the business details with a cover
 * image, POS settings with the payment balance, the current staffer's shift preview and an
 * optional splash screen, and exposes each result to the view as LiveData built from private state
 * flows. Click handlers report a main-tab analytics event, then navigate. Results returned from
 * other screens can refresh the payment balance or post a business-switch logout event. The cached
 * posSettings field is written only by requestPos, so the balance refresh, wallet tile, payments
 * header and platform-fee splash do nothing for POS until that request has succeeded.
 */
package net.quamera.business.mvvm.profile

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.lib.connection.request.business.BusinessesRequest
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.payments.PaymentBalanceRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.profilesplash.ProfileSplashRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.payments.PaymentProfileTileData
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.profilesplash.ProfileSplash
import net.quamera.business.lib.data.business.schedule.StafferWorkdaySchedule
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksywallet.QuameraWalletViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.RadioButtonPickViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.payments.KycIntroViewModel
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel
import net.quamera.business.mvvm.payments.PaymentsViewModel
import net.quamera.business.mvvm.payments.PlatformFeeSplashViewModel
import net.quamera.business.mvvm.payments.SubscribeToStartUsingFeatureViewModel
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramNavigatorViewModel
import net.quamera.business.mvvm.pos.PaymentsTransactionsListViewModel
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel
import net.quamera.business.mvvm.profile.statistics.StatsAndReportsViewModel
import net.quamera.business.mvvm.schedulemanagement.StafferWorkScheduleViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutDetailsViewModel
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.QuameraWalletUtils
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.utils.views.createForNavigationTile
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The view model takes the entry object that opened it and the resolvers passed to BaseViewModel,
 * which supply caching, analytics, resources, requests and navigation.
 */
class ProfileViewModel(val data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<ProfileViewModel.EntryDataObject>(resolvers) {

    /**
     * This tells the share dialog which follow-up screen to open: a single uploaded photo goes to
     * the flyer creator with its URL, and several photos go to the portfolio.
     */
    sealed interface SharePhotoFlow {
        class SinglePhotoUploaded(val photoUrl: String) : SharePhotoFlow
        data object MultiPhotoUploaded : SharePhotoFlow
    }

    /**
     * The redirect type defaults to NONE. The entry object always starts the PROFILE fragment.
     */
    class EntryDataObject(val redirectType:RedirectType = RedirectType.NONE) : BaseEntryDataObject(NavigationUtils.FragmentStartParams.PROFILE)
    class ExitDataObject : BaseExitDataObject()

    /**
     * This is set only by requestPos from the POS settings response, and stays null until that
     * succeeds or when the response has no POS. Every later payment action checks it first, so
     * before that point they are silently skipped.
     */
    private var posSettings: PosSettings? = null
    /**
     * This holds the full schedule from the last successful shift request. It is passed unchanged
     * to the work-schedule screen, so it may still be null there.
     */
    private var stafferWorkdaysSchedule: List<StafferWorkdaySchedule>? = null

    enum class RedirectType {
        NONE,
        SCROLL_TO_STATISTICS,
        NAVIGATE_TO_LOYALTY_PROGRAM
    }

    companion object {
        /**
         * Every main-tab analytics event and the portfolio navigator entry carry this single fixed
         * UI version.
         */
        private val UI_VERSION : ProfileBusinessMainTabUiVersion = ProfileBusinessMainTabUiVersion.V1
    }

    /**
     * This is chosen once, when the view model is built: owners with detailed-report access get
     * the full description, and everyone else gets the staffer variant. Later access changes do
     * not update it.
     */
    val statsAndReportsDescriptionId: Int = if(AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(cacheResolver)){
        R.string.stats_and_reports_description
    } else {
        R.string.stats_and_reports_description_staffer
    }

    /**
     * This is evaluated once at construction, like the stats description above.
     */
    val digitalFlyersVisible: Boolean =
        AccessLevelUtils.Feature.DIGITAL_FLYERS.isAccessible(cacheResolver)

    /** holds data fetched from requestBusinessDetails */
    private val businessDetails: MutableStateFlow<BusinessDetails?> = MutableStateFlow(null)

    /** holds businessesCount fetched from requestBusinesses */
    private val businessesCount: MutableStateFlow<Int> = MutableStateFlow(1)

    /**
     * The cover starts as an empty string and is replaced by setCoverImage or the category
     * fallback. A missing thumbnail URL is also stored as empty.
     */
    private val coverImage = MutableStateFlow("")

    /**
     * The layout starts visible only when POS is available. Any failed POS or balance request
     * hides it, and preparePaymentViews can recompute it.
     */
    private val _paymentsLayoutVisible: MutableStateFlow<Boolean> =
        MutableStateFlow(PosAvailabilityUtils.isPosAvailable(cacheResolver))

    /**
     * The loader starts shown. It is cleared only when POS settings arrive without forceStripePba,
     * or when a balance request succeeds. On failure the whole layout is hidden instead.
     */
    private val _paymentsLoaderVisible = MutableStateFlow(true)

    private val _showViewTransactionSummaryState = MutableStateFlow(Unit)

    private val _paymentsListingBasicParams = MutableStateFlow<ListingBasicParams?>(null)

    private val _paymentsTileMarketingBannerParams =
        MutableStateFlow<MarketingBannerParams?>(null)

    /**
     * This holds the first schedule entry from the shift response, which requestShift treats as
     * today's shift.
     */
    private val _stafferTodayWorkSchedule = MutableStateFlow<StafferWorkdaySchedule?>(null)

    /**
     * The shift layout starts visible only with the shift-preview feature. It is hidden when there
     * is no current staffer, no staffer id, or a failed request.
     */
    private val _shiftPreviewLayoutVisible: MutableStateFlow<Boolean> =
        MutableStateFlow(AccessLevelUtils.Feature.PROFILE_SHIFT_PREVIEW.isAccessible(cacheResolver))

    /**
     * The shift loader is off until requestShift actually sends a request.
     */
    private val _shiftPreviewLoaderVisible = MutableStateFlow(false)

    /**
     * The count starts at 1 until requestBusinesses stores the real count.
     */
    val businessesCountToObserve: LiveData<Int> = businessesCount.asLiveData()
    val coverImageUrl: LiveData<String> = coverImage.stateInViewModelScope("").asLiveData()
    val showViewTransactionSummaryState = _showViewTransactionSummaryState.asLiveData()
    val paymentListingBasicParams = _paymentsListingBasicParams.asLiveData()
    val paymentsTileMarketingBannerParams = _paymentsTileMarketingBannerParams.asLiveData()
    val paymentsLayoutVisible = _paymentsLayoutVisible.asLiveData()
    val paymentsLoaderVisible = _paymentsLoaderVisible.asLiveData()
    val stafferTodayWorkSchedule: LiveData<StafferWorkdaySchedule?> =
        _stafferTodayWorkSchedule.asLiveData()
    val shiftPreviewLayoutVisible: LiveData<Boolean> = _shiftPreviewLayoutVisible.asLiveData()
    val shiftPreviewLoaderVisible = _shiftPreviewLoaderVisible.asLiveData()

    /**
     * Balance refreshes after returning from settings or KYC/payout screens depend on
     * posSettings.forceStripePba. A payment-feature-status result refreshes unconditionally once
     * it is OK. Exits of any other type are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when {
            data is SettingsActivity.ExitDataObject -> {
                posSettings?.let { posSettings ->
                    if (posSettings.forceStripePba) {
                        requestPaymentBalance()
                    }
                }
            }
            data is PaymentFeatureStatusViewModel.ExitDataObject && data.isResultOk() -> {
                requestPaymentBalance()
            }
            // For these four exit types, a non-OK result does nothing.
            data is StripeKycViewModel.ExitDataObject || data is SubscribeToStartUsingFeatureViewModel.ExitDataObject ||
                data is KycIntroViewModel.ExitDataObject || data is StripeAddPayoutDetailsViewModel.ExitDataObject-> {
                if (data.isResultOk()) {
                    posSettings?.let { posSettings ->
                        if (posSettings.forceStripePba) {
                            requestPaymentBalance()
                        }
                    }
                }
            }
            // When a business was picked, this posts a logout event that switches to it.
            // Onboarding starts only when the picked business is still in SETUP status. Any other
            // result type, or a null business, is ignored.
            data is RadioButtonPickViewModel.ExitDataObject -> {
                (data.result as? RadioButtonPickViewModel.BusinessResultData)?.business?.let { business ->
                    postEvent(
                        logoutEvent,
                        LogoutUtils.Type.BusinessSelection(
                            startOnBoarding = business.status == BusinessStatus.SETUP,
                            newBusinessId = business.id
                        )
                    )
                }
            }
        }

    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Only request code 47 with RESULT_OK is handled here, and it runs the same
        // forceStripePba-gated balance refresh as the settings return.
        if (requestCode == 47 && resultCode == Activity.RESULT_OK) {
            posSettings?.let { posSettings ->
                if (posSettings.forceStripePba) {
                    requestPaymentBalance()
                }
            }
        }
    }

    override fun backPressed() {
        // Intentionally does nothing
    }

    /**
     * The callback runs on success and on failure alike, so callers can continue either way. Only
     * success updates the observed count and caches it under "businesses_count".
     */
    fun requestBusinesses(callback: () -> Unit) {
        resolve(
            getRequestEndpoint(BusinessesRequest::class.java)
                .get(1, 0),
            onSuccess = { response ->
                businessesCount.value = response.businessesCount

                with(cacheResolver) {
                    commitInt(
                        key = "businesses_count",
                        value = response.businessesCount
                    )
                }
                callback.invoke()
            },
            onFailure = { callback.invoke() }
        )
    }

    /**
     * On success the response is processed by the utils resolver before being stored, and the
     * cover image is derived from it. The callback runs only on success. On failure the screen is
     * finished when closeOnError is true, and nothing else happens.
     */
    fun requestBusinessDetails(closeOnError: Boolean, callback: () -> Unit) {
        resolve(
            getRequestEndpoint(BusinessDetailsRequest::class.java)
                .get(getBusinessId()),
            onSuccess = { response ->
                businessDetails.value = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                setCoverImage()
                callback.invoke()
            },
            onFailure = { error ->
                if (closeOnError) {
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    fun reportBusinessMainTabActionEvent(eventAction: ProfileBusinessMainTabEventAction) {
        analyticsResolver.reportBusinessMainTabActionForProfile(
            uiVersion = UI_VERSION,
            eventAction = eventAction
        )
    }

    /**
     * An event is reported only when withEvent is true. With detailed-report access, the full
     * stats screen opens. Otherwise the per-staffer screen opens for the current staffer's id
     * converted with toInt. With no staffer or id, nothing opens.
     */
    fun navigateToStatsAndReports(withEvent:Boolean = false) {
        if(withEvent) {
            reportBusinessMainTabActionEvent(
                eventAction = ProfileBusinessMainTabEventAction.REPORT_CLICKED
            )
        }

        if(AccessLevelUtils.Feature.DETAILED_REPORT.isAccessible(cacheResolver)) {
            navigateTo(
                StatsAndReportsViewModel.EntryDataObject()
            )
        } else {
            cacheResolver.getCurrentStaffer()?.let { staffer ->
                staffer.id?.toInt()?.let { id ->
                    navigateTo(
                        StatsAndReportsStafferViewModel.EntryDataObject(
                            stafferId = id
                        )
                    )
                }
            }
        }
    }

    /**
     * This starts up to three independent requests: POS settings, then the shift preview, then the
     * splash check. Each is gated on its own feature or availability check. The splash can be
     * handled before POS settings are stored, and in that case a platform-fee splash is skipped.
     */
    fun requestFeaturesSpecificDataContinuation() {
        if (PosAvailabilityUtils.isPosAvailable(cacheResolver)) {
            requestPos()
        }
        if (AccessLevelUtils.Feature.PROFILE_SHIFT_PREVIEW.isAccessible(cacheResolver)) {
            requestShift()
        }
        requestSplashIfNeeded()
    }

    fun onShiftPreviewClicked() {
        reportBusinessMainTabActionEvent(
            eventAction = ProfileBusinessMainTabEventAction.STAFF_WORK_SCHEDULE_CLICKED
        )
        // The schedule is passed even if it is still null because the shift request has not
        // finished or has failed.
        navigateTo(
            StafferWorkScheduleViewModel.EntryDataObject(
                stafferWorkSchedule = stafferWorkdaysSchedule
            )
        )
    }

    fun onPaymentsHeaderClicked() {
        reportBusinessMainTabActionEvent(
            eventAction = ProfileBusinessMainTabEventAction.PAYMENTS_MORE_CLICKED
        )
        // The click is reported in every case. Navigation happens only when POS is available and
        // its settings have already loaded.
        if (PosAvailabilityUtils.isPosAvailable(cacheResolver)) {
            posSettings?.let { navigateTo(PaymentsViewModel.EntryDataObject(it)) }
        }
    }

    fun onPaymentsClicked() {
        reportBusinessMainTabActionEvent(
            eventAction = ProfileBusinessMainTabEventAction.PAYMENTS_TRANSACTIONS_CLICKED
        )
        navigateTo(
            PaymentsTransactionsListViewModel.EntryDataObject()
        )
    }

    fun onDigitalFlyersClicked() {
        reportBusinessMainTabActionEvent(
            eventAction = ProfileBusinessMainTabEventAction.SHARE_SOCIAL_POST_CLICKED
        )
        navigateTo(
            DigitalFlyersViewModel.EntryDataObject(
                source = AnalyticsConstants.DigitalFlyerShareSource.ProfileTab
            )
        )
    }

    fun navigateToPortfolioInstagramNavigator(){
        navigateTo(
            PortfolioInstagramNavigatorViewModel.EntryDataObject(
                calledFrom = PortfolioInstagramNavigatorViewModel.CalledFrom.Profile(
                    uiVersion = UI_VERSION
                )
            )
        )
    }

    fun navigateToCoverPhoto() {
        reportBusinessMainTabActionEvent(
            eventAction = ProfileBusinessMainTabEventAction.COVER_PHOTO_CLICKED
        )
        navigateTo(
            CoverPhotoViewModel.EntryDataObject()
        )
    }

    /**
     * The loader is shown only once a staffer id is found. On success the schedule is stored and
     * the loader hidden. On failure no toast is shown and the whole layout is hidden instead, so
     * the loader flag stays true.
     */
    private fun requestShift() {
        cacheResolver.getCurrentStaffer()?.let { staffer ->
            staffer.id?.toInt()?.let { id ->
                _shiftPreviewLoaderVisible.value = true
                resolve(
                    getRequestEndpoint(ShiftRequest::class.java)
                        .getResourceSchedule(getBusinessId(), id),
                    onSuccess = { response ->
                        stafferWorkdaysSchedule = response.schedule
                        _stafferTodayWorkSchedule.value = stafferWorkdaysSchedule?.firstOrNull()
                        _shiftPreviewLoaderVisible.value = false
                    },
                    showErrorToast = false,
                    onFailure = {
                        _shiftPreviewLayoutVisible.value = false
                    },
                )
            } ?: run {
                _shiftPreviewLayoutVisible.value = false
            }
        } ?: run {
            _shiftPreviewLayoutVisible.value = false
        }
    }

    /**
     * The request runs without a progress indicator and only with the profile-splash feature. A
     * null splash shows nothing. The platform-fee splash also needs posSettings with a platformFee
     * already present.
     */
    private fun requestSplashIfNeeded() {
        if (AccessLevelUtils.Feature.PROFILE_SPLASH.isAccessible(cacheResolver)) {
            resolve(
                getRequestEndpoint(ProfileSplashRequest::class.java)
                    .get(getBusinessId()),
                onSuccess = {
                    when (it.profileSplash) {
                        null -> {}
                        ProfileSplash.SETTINGS_PROFILE_USE_TAP_TO_PAY ->
                            navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroProfile)
                        ProfileSplash.SPLASH_REMINDER_TAP_TO_PAY ->
                            navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayReminderProfile)
                        ProfileSplash.PLATFORM_FEE_SPLASH -> {
                            posSettings?.platformFee?.let { platformFeeSettings ->
                                navigateTo(PlatformFeeSplashViewModel.EntryDataObject(platformFeeSettings))
                            }
                        }
                    }
                },
                showProgress = false
            )
        }
    }

    /**
     * logic for fetching business coverPhoto
     */
    private fun setCoverImage() {
        // The business's own cover photo is preferred, converted to a COVER thumbnail URL. Only
        // when it is null does the category request below pick a cover.
        val businessDetails = getBusinessDetails()
        val coverPhoto = businessDetails?.coverPhoto
        if (coverPhoto != null) {
            val coverPhotoUrl = ThumbnailsUtils.getThumbnailImageUrl(
                url = coverPhoto,
                type = ThumbnailsUtils.ThumbnailType.COVER
            )
            coverImage.value = coverPhotoUrl ?: ""
        } else {
            requestBusinessCategoriesAndSetCover()
        }
    }

    /**
     *  pobieramy dla kategorii specjalistyczne cover
     */
    private fun requestBusinessCategoriesAndSetCover() {
        // When the categories arrive, the primary category id is read from the current details.
        // The category cover, or a placeholder, is turned into a COVER thumbnail. Null categories
        // become an empty list, and a null URL becomes an empty string. A failed request leaves
        // the cover unchanged.
        resolve(
            getRequestEndpoint(CategoriesRequest::class.java)
                .getForBusiness(getBusinessId(), 1, 1000),
            onSuccess = {
                val businessCategoryId = getBusinessDetails()?.primaryCategoryId
                val coverPhotoUrl = ThumbnailsUtils.getThumbnailImageUrl(
                    url = BusinessCategoryUtils.getCoverOrPlaceholderForCategory(businessCategoryId, it.categories.orEmpty()),
                    type = ThumbnailsUtils.ThumbnailType.COVER
                )
                coverImage.value = coverPhotoUrl ?: ""
            }
        )
    }

    /**
     * On success posSettings is cached first, because requestPaymentBalance and its tiles read it.
     * With forceStripePba the loader stays until the balance arrives. Otherwise the loader is
     * cleared and the transaction summary state is set. A null pos counts as not forced. On
     * failure the payments layout is hidden.
     */
    private fun requestPos() {
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java)
                .get(getBusinessId()),
            onSuccess = {
                posSettings = it.pos
                if(it.pos?.forceStripePba == true) {
                    requestPaymentBalance()
                } else {
                    _paymentsLoaderVisible.value = false
                    _showViewTransactionSummaryState.value = Unit
                }
            },
            onFailure = {
                _paymentsLayoutVisible.value = false
            },
        )
    }
    /**
     * On success the loader is cleared and null tiles are dropped before building views. On
     * failure the payments layout is hidden, whatever was shown before.
     */
    private fun requestPaymentBalance() {
        resolve(
            getRequestEndpoint(PaymentBalanceRequest::class.java)
                .get(getBusinessId()),
            onSuccess = {
                _paymentsLoaderVisible.value = false
                preparePaymentViews(it.tilesData?.filterNotNull())
            },
            onFailure = {
                _paymentsLayoutVisible.value = false
            },
        )
    }

    /**
     * Builds the payment views from the balance response. The tiles layout shows only when Quamera
     * Wallet is unavailable and at least one tile came back. For example, with the wallet
     * available and two tiles, the layout is hidden and no banner is made, but the wallet tile is
     * still set. With the wallet unavailable and an empty or null list, everything is hidden.
     */
    private fun preparePaymentViews(tilesData: List<PaymentProfileTileData>?) {
        val quameraWalletMode = QuameraWalletUtils.getQuameraWalletMode(cacheResolver)

        _paymentsLayoutVisible.value = quameraWalletMode.isAvailable.not() && tilesData.isNullOrEmpty().not()

        if (quameraWalletMode.isAvailable) {
            _paymentsListingBasicParams.value = ListingBasicParams.createForNavigationTile(
                titleId = R.string.quamera_wallet,
                descriptionId = R.string.quamera_wallet_box_description,
                iconId = R.drawable.payments_wallet,
                resourcesResolver = resourcesResolver,
                onClick = {
                    reportBusinessMainTabActionEvent(
                        eventAction = ProfileBusinessMainTabEventAction.WALLET_CLICKED
                    )
                    posSettings?.let {
                        // posSettings is read when the tile is clicked, not when it is built, so
                        // the click does nothing if the settings are null at that moment.
                        navigateTo(
                            QuameraWalletViewModel.EntryDataObject(
                                forStaffers = quameraWalletMode.isForStaffers,
                                posSettings = it,
                                entrancePath = AnalyticsConstants.QuameraWalletEntrancePath.PROFILE,
                            )
                        )
                    }
                }
            )
        }

        (if (_paymentsLayoutVisible.value) tilesData?.firstOrNull() else null)?.let { tileData ->
            _paymentsTileMarketingBannerParams.value = MarketingBannerParams(
                title = tileData.title.orEmpty(),
                description = tileData.content.orEmpty(),
                size = MarketingBannerParams.Size.Small,
                image = R.drawable.payments_balance_fast_payout_tile_image,
                actionButtonParams = ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.Text(tileData.buttonText.orEmpty()),
                    color = ActionButtonParams.SecondaryColor.White,
                    onClick = {
                        reportBusinessMainTabActionEvent(
                            eventAction = ProfileBusinessMainTabEventAction.PAYMENTS_BANNER_CLICKED
                        )
                        postEvent(
                            event = goToNewViewByTargetTypeEvent,
                            value = GoToNewViewByTargetTypeParams(
                                targetType = tileData.target,
                                posSettings = posSettings
                            )
                        )
                    }
                )
            )
        }
    }

    /**
     * Opening the dialog reports "view_opened". Share reports "share_clicked" and branches on the
     * flow type. "Not now" and dismissing the dialog both report "back_clicked" and navigate
     * nowhere.
     */
    fun startSharePhotoDialog(
        sharePhotoFlow: SharePhotoFlow
    ) {
        reportSocialPostCreatorActionEvent(
            eventAction = "view_opened"
        )
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                    type = CircleModalIconParams.Type.Positive
                ),
                header = getString(R.string.portfolio_added_short),
                paragraph = getString(R.string.portfolio_added_description),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.share),
                    type = ActionButtonParams.Type.Primary(primaryColor = ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        reportSocialPostCreatorActionEvent(
                            eventAction = "share_clicked"
                        )
                        when(sharePhotoFlow){
                            is SharePhotoFlow.SinglePhotoUploaded -> {
                                navigateTo(
                                    DigitalFlyerViewModel.EntryDataObject.createForSinglePhotoShare(
                                        imagePath = sharePhotoFlow.photoUrl,
                                        source = AnalyticsConstants.DigitalFlyerShareSource.Photo
                                    )
                                )
                            }
                            SharePhotoFlow.MultiPhotoUploaded -> {
                                navigateTo(
                                    PortfolioViewModel.EntryDataObject()
                                )
                            }
                        }
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.not_now),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportSocialPostCreatorActionEvent(
                            eventAction = "back_clicked"
                        )
                    }
                ),
                onDismiss = {
                    reportSocialPostCreatorActionEvent(
                        eventAction = "back_clicked"
                    )
                }
            )
        )
    }

    /**
     * Every social-post event from this screen uses the Photo source and the fixed
     * "share_portfolio_photo" screen name, so only the action string varies.
     */
    private fun reportSocialPostCreatorActionEvent(eventAction: String) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = DigitalFlyerShareData(
                source = AnalyticsConstants.DigitalFlyerShareSource.Photo
            ),
            screenName = "share_portfolio_photo",
            eventAction = eventAction
        )
    }
}
