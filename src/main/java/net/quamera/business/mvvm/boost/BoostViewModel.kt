/*
 * Runs the boost dashboard screen. It checks the boost summary it is started with, then requests
 * the boost conditions and then the dashboard, storing each result in private state flows. The
 * public StateFlows are built from those flows and recomputed whenever status, ban, warning, URLs,
 * dashboard or pager state change. When another screen returns here, `beBackWithData` usually
 * fetches the boost status again, which repeats the status check and the dashboard request. A
 * failed conditions, status or dashboard request, or a status this screen can't show, closes the
 * screen and reports whether boost data changed.
 */
package net.quamera.business.mvvm.boost

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.boost.BoostConditionsRequest
import net.quamera.business.lib.connection.request.business.boost.BoostDashboardRequest
import net.quamera.business.lib.connection.request.business.boost.BoostEnableRequest
import net.quamera.business.lib.connection.request.business.boost.BoostStatusRequest
import net.quamera.business.lib.connection.response.business.boost.BoostConditionsResponse
import net.quamera.business.lib.connection.response.business.boost.BoostDashboardResponse
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.boost.BoostEnableParams
import net.quamera.business.lib.data.business.featuresstatus.BoostBan
import net.quamera.business.lib.data.business.featuresstatus.BoostSummary
import net.quamera.business.lib.data.business.featuresstatus.BoostWarning
import net.quamera.business.lib.data.business.featuresstatus.BoostWarningType
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.business.utils.BoostUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.views.boost.create
import net.quamera.business.views.compose.boost.BoostBanBoxParams
import net.quamera.business.views.compose.boost.BoostPagerParams
import net.quamera.business.views.compose.boost.BoostSummaryBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BoostViewModel : BaseViewModel<BoostViewModel.EntryDataObject>() {

    /**
     * Becomes true when a fetched status differs from the stored one, or when the details screen
     * returns OK; `finishView` passes it back as the exit result.
     */
    private var boostDataChanged = false

    /**
     * Lazy, so the flag is read once, on first use. While it is off `warning` is never assigned
     * and stays null, so `warningParams` stays null.
     */
    private val boostWarningFlagEnabled: Boolean by lazy {
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_DYNAMIC_BOOST_WARNING)
    }

    /**
     * Stays DISABLED until `start` accepts the entry summary's status, which is why `start` skips
     * the changed-status check.
     */
    private val status = MutableStateFlow(FeatureStatus.DISABLED)
    private val ban = MutableStateFlow<BoostBan?>(null)
    private val warning = MutableStateFlow<BoostWarning?>(null)
    private val autoSuspensionEnabled = MutableStateFlow(false)
    private val landingPageUrl = MutableStateFlow<String?>(null)
    private val termsUrl = MutableStateFlow<String?>(null)
    /**
     * Null until the first dashboard response arrives; `requestBoostDashboard` uses that null to
     * detect the first load, and `filterNotNull` keeps the summary and get-noticed boxes from
     * being built before it.
     */
    private val dashboardResponse = MutableStateFlow<BoostDashboardResponse?>(null)

    /**
     * Its first value comes from the first dashboard's conditions; after that only the user's
     * toggle changes it.
     */
    private val getNoticedExpanded = MutableStateFlow(false)
    /**
     * Non-null only while the status is DEACTIVATED and there is no ban; it drives the pager that
     * `pagerParams` builds.
     */
    private val currentPagerItem = MutableStateFlow<BoostPagerParams.Item?>(null)

    val helpIconParams = MutableStateFlow<ClickableContent<IconParams>?>(null)

    /**
     * SUSPENSION_PENDING is tested before the active check, which `headerButtonClicked` also
     * treats as active, so it gets its own text. Example: an active status with auto suspension on
     * gives `deactivate`, with it off gives `request_deactivation`, and an inactive status gives
     * null.
     */
    val headerButtonTextId: StateFlow<Int?> = combineAsStateInViewModelScope(status, autoSuspensionEnabled, null) { status: FeatureStatus, enabled: Boolean ->
        if (status == FeatureStatus.SUSPENSION_PENDING) {
            R.string.boost_suspension_pending
        } else if (BoostUtils.isStatusActive(status)) {
            if (enabled) R.string.deactivate else R.string.request_deactivation
        } else {
            null
        }
    }

    @Suppress("RedundantLambdaArrow")
    val summaryBoxParams: StateFlow<BoostSummaryBoxParams?> = combineAsStateInViewModelScope(
        status, dashboardResponse.filterNotNull(), ban, null,
        transform = { status: FeatureStatus, dashboardResponse: BoostDashboardResponse, ban: BoostBan? ->
            BoostSummaryBoxParams.create(
                status, dashboardResponse, ban != null, resourcesResolver, cacheResolver,
                ::profitClicked
            )
        }
    )

    /**
     * Null whenever there is no ban; the box's link opens the terms page through `termsClicked`.
     */
    val banBoxParams: StateFlow<BoostBanBoxParams?> = ban.mapAsStateInViewModelScope(null) { ban: BoostBan? ->
        ban?.let { BoostBanBoxParams.create(it, localizationHelperResolver, resourcesResolver, { termsClicked() }) }
    }

    /**
     * An alert appears only when the warning text is non-empty, its type is PRE_SUSPENSION and
     * there is no ban. Example: a pre-suspension warning plus any ban gives null, because the ban
     * box is shown instead.
     */
    val warningParams: StateFlow<AlertParams?> = combineAsStateInViewModelScope(ban, warning, null) { ban, warning ->
        warning
            ?.alertTextFull
            ?.let { alertTextFull ->
                StringUtils.letNotEmpty(alertTextFull) { text ->
                    AlertParams(text, AlertParams.Type.Warning)
                        .takeIf { ban == null && warning.type == BoostWarningType.PRE_SUSPENSION }
                }
            }
    }

    /**
     * Null when the dashboard has no get-noticed conditions or the status isn't active. The four
     * callbacks, in order, open the cover photo screen, the portfolio screen, a reviews hint
     * dialog, and toggle expansion.
     */
    val getNoticedSettingsBoxParams: StateFlow<SettingsBoxParams?> = combineAsStateInViewModelScope(
        status,
        dashboardResponse.filterNotNull(),
        getNoticedExpanded,
        null,
        transform = { status: FeatureStatus, dashboard: BoostDashboardResponse, expanded: Boolean ->
            dashboard.getNoticedConditions
                ?.let {
                    SettingsBoxParams.create(
                        it,
                        expanded,
                        resourcesResolver,
                        {
                            navigateTo(CoverPhotoViewModel.EntryDataObject())
                            reportEvent("get_noticed_cover_clicked")
                        },
                        {
                            navigateTo(PortfolioViewModel.EntryDataObject())
                            reportEvent("get_noticed_portfolio_clicked")
                        },
                        {
                            navigateTo(
                                HintDialogViewModel.EntryDataObject(
                                    getString(R.string.boost_visibility_get_reviews_short),
                                    getString(R.string.boost_get_reviews_hint)
                                )
                            )
                            reportEvent("get_noticed_reviews_clicked")
                        },
                        {
                            // Flips the `expanded` value captured when these params were built;
                            // the event names the action taken, so `expanded` true reports a hide.
                            getNoticedExpanded.value = !expanded
                            reportEvent(if (expanded) "get_noticed_hide_clicked" else "get_noticed_show_clicked")
                        }
                    )
                }
                .takeIf { BoostUtils.isStatusActive(status) }
        }
    )

    /**
     * Shown only while boost is active and a landing page URL came with the conditions.
     */
    @Suppress("RedundantLambdaArrow")
    val landingPageVisibility: StateFlow<Boolean> =
        combineAsStateInViewModelScope(status, landingPageUrl, false) { status: FeatureStatus, url: String? ->
            BoostUtils.isStatusActive(status) && url.isNullOrEmpty().not()
        }

    /**
     * Also depends on whether the business's subdomain is available, read from the cache at the
     * time status changes.
     */
    val shareYourLinkVisibility: StateFlow<Boolean> = status.mapAsStateInViewModelScope(false) { status: FeatureStatus ->
        BoostUtils.isStatusActive(status) && SubdomainUtils.isSubdomainAvailableForBusiness(cacheResolver)
    }

    /**
     * Same rule as the landing page, applied to the terms URL.
     */
    @Suppress("RedundantLambdaArrow")
    val termsVisibility: StateFlow<Boolean> = combineAsStateInViewModelScope(status, termsUrl, false) { status: FeatureStatus, url: String? ->
        BoostUtils.isStatusActive(status) && url.isNullOrEmpty().not()
    }

    /**
     * Null while `currentPagerItem` is null. The page-change callback writes the new item back, so
     * a later status refresh that stays DEACTIVATED keeps the user's page.
     */
    val pagerParams: StateFlow<BoostPagerParams?> = combineAsStateInViewModelScope(currentPagerItem, landingPageUrl, null) { item, landingPageUrl ->
        item
            ?.let {
                BoostPagerParams.create(
                    item,
                    landingPageUrl,
                    { navigateToLandingPage().also { reportEvent("deactivated_pager_more_clicked") } },
                    { currentPagerItem.value = it }
                )
            }
    }

    /**
     * Shown only when boost is inactive and there is no ban; clicking it takes the same path as
     * the header button.
     */
    val activateButtonVisibility: StateFlow<Boolean> = combineAsStateInViewModelScope(status, ban, false) { status: FeatureStatus, ban: BoostBan? ->
        BoostUtils.isStatusActive(status).not() && ban == null
    }

    /**
     * Results from the cover photo, portfolio, enable and details screens refetch status only when
     * OK. The suspend-pending and poll screens always trigger a refetch, and an OK suspend does so
     * only for a trial.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BoostSuspendPendingViewModel.ExitDataObject -> {
                requestBusinessFeaturesStatusForBoostStatus()
            }
            is BoostSuspendViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // A trial is turned off at once, so a toast and a refetch are enough; any
                    // other status goes to the poll screen, and its return triggers the refetch.
                    if (status.value == FeatureStatus.TRIAL) {
                        showSuccessToast(R.string.disabled)
                        requestBusinessFeaturesStatusForBoostStatus()
                    } else {
                        navigateTo(BoostSuspendPollViewModel.EntryDataObject())
                    }
                }
            }
            is BoostSuspendPollViewModel.ExitDataObject -> {
                requestBusinessFeaturesStatusForBoostStatus()
            }
            is BoostEnableViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestBusinessFeaturesStatusForBoostStatus()
                }
            }
            is CoverPhotoViewModel.ExitDataObject,
            is PortfolioViewModel.ExitDataObject -> {
                if (data.isResultOk()) requestBusinessFeaturesStatusForBoostStatus()
            }
            is BoostDetailsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Set here because a refetch marks a change only when the status itself
                    // differs, and edited details may leave the status unchanged.
                    boostDataChanged = true
                    requestBusinessFeaturesStatusForBoostStatus()
                }
            }
        }
    }

    override fun backPressed() {
        // Closes with the exit result built from `boostDataChanged`.
        finishView()
        reportEvent("cancel_clicked")
    }

    /**
     * Returns false so the screen is marked loaded only later, by `setInitialDataLoaded` after the
     * first dashboard response.
     */
    override fun setInitialDataLoadedInInit() = false

    override fun start(data: EntryDataObject) {
        // `checkStatusChanged` is false because `status` still holds DISABLED, and comparing
        // against it would wrongly mark the data as changed. An accepted status starts the
        // conditions and dashboard chain.
        setStatusOrFinishView(data.boostSummary.status, data.boostSummary.ban, data.boostSummary.warning, checkStatusChanged = false) {
            autoSuspensionEnabled.value = data.boostSummary.autoSuspension

            requestBoostConditions()
        }
        reportEvent("view_opened")
    }

    fun headerButtonClicked() {
        // Active statuses lead toward deactivation, with pending ones going to their own screen;
        // inactive statuses lead toward activation.
        if (BoostUtils.isStatusActive(status.value)) {
            if (status.value == FeatureStatus.SUSPENSION_PENDING) {
                navigateTo(BoostSuspendPendingViewModel.EntryDataObject())
                reportEvent("deactivation_pending_clicked")
            } else {
                // Before the dashboard has loaded there is nothing to pass, so no navigation
                // happens, but the click is still reported.
                dashboardResponse.value?.let {
                    navigateTo(
                        BoostSuspendViewModel.EntryDataObject(
                            status.value == FeatureStatus.TRIAL,
                            it.revenue,
                            it.appointmentsCount,
                            it.clientsCount,
                            it.futureAppointmentsCount,
                            autoSuspensionEnabled.value
                        )
                    )
                }
                reportEvent(if (autoSuspensionEnabled.value) "deactivate_clicked" else "request_deactivation_clicked")
            }
        } else {
            // With no cached business details the business status is null and the enable screen
            // opens. Only a business in TRIAL enables boost directly.
            cacheResolver.getBusinessDetails()?.status.let { status ->
                if (status == BusinessStatus.TRIAL) {
                    requestBoostEnableForTrial()
                } else {
                    navigateTo(BoostEnableViewModel.EntryDataObject(this@BoostViewModel.status.value))
                }
            }
            reportEvent("reactivate_clicked")
        }
    }

    fun landingPageClicked() {
        navigateToLandingPage()
        reportEvent("landing_page_clicked")
    }

    fun shareYourLinkClicked() {
        navigateTo(ShareProfileViewModel.EntryDataObject(BaseShareProfileViewModel.Mode.ShareLinkForBoost))
        reportEvent("share_your_link_clicked")
    }

    fun termsClicked() {
        // A null or empty terms URL skips navigation, but the click is still reported.
        StringUtils.letNotEmpty(termsUrl.value) { termsUrl ->
            navigateTo(
                WebViewActivity.EntryDataObject.createForUrl(
                    termsUrl,
                    getString(R.string.boost_terms)
                )
            )
        }
        reportEvent("terms_clicked")
    }

    fun activateButtonClicked() {
        headerButtonClicked()
    }

    private fun requestBoostConditions() {
        // First link of the loading chain: its success fills the help icon and URLs, then requests
        // the dashboard; an error closes the screen.
        resolve(
            getRequestEndpoint(BoostConditionsRequest::class.java).get(cacheResolver.getBusinessId()),
            { response ->
                helpIconParams.value = prepareHelpIconParams(response)
                landingPageUrl.value = response.landingPageUrl
                termsUrl.value = response.terms
                requestBoostDashboard()
            },
            onError = { finishView() }
        )
    }

    /**
     * Returns null, so no help icon, unless all four of commission, min fee, max fee and unpriced
     * fee are present. The unpriced fee falls back to the min fee when it isn't above zero; for
     * example, unpriced 0 and min 5 shows 5.
     */
    private fun prepareHelpIconParams(response: BoostConditionsResponse) =
        response.run {
            safeLet(commission, minFee, maxFee, unpricedFee) { commission, minFee, maxFee, unpricedFee ->
                ClickableContent(IconParams(R.drawable.control_help_circle_fill_off)) {
                    reportEvent("boost_commission_info_clicked")
                    StringUtils.formatSafe(
                        getString(R.string.quamera_boost_commission_description),
                        BoostUtils.formatCommissionWithTaxTextIfNeeded(commission, cacheResolver, resourcesResolver),
                        formatFeeWithTaxTextIfNeeded(minFee),
                        formatFeeWithTaxTextIfNeeded(maxFee),
                        formatFeeWithTaxTextIfNeeded(unpricedFee.takeIf { it.isMoreThanZero() } ?: minFee)
                    )
                        .let { navigateTo(HintDialogViewModel.EntryDataObject(getString(R.string.quamera_boost_commission), it)) }
                }
            }
        }

    private fun requestBusinessFeaturesStatusForBoostStatus() {
        // Used after returning from other screens: it validates the fresh summary through
        // `setStatusOrFinishView` with change tracking on, then reloads the dashboard.
        resolve(
            getRequestEndpoint(BoostStatusRequest::class.java).get(cacheResolver.getBusinessId()),
            { response ->
                setStatusOrFinishView(response.boostSummary?.status, response.boostSummary?.ban, response.boostSummary?.warning) {
                    // A missing summary never reaches here, because a null status closes the
                    // screen; a missing flag counts as off.
                    autoSuspensionEnabled.value = response.boostSummary?.autoSuspension ?: false
                    requestBoostDashboard()
                }
            },
            onError = { finishView() }
        )
    }

    private fun requestBoostDashboard() {
        resolve(
            getRequestEndpoint(BoostDashboardRequest::class.java).get(cacheResolver.getBusinessId()),
            { response ->
                if (dashboardResponse.value == null) {
                    getNoticedExpanded.value = response.getNoticedConditions?.areAllMet()?.not() ?: false
                }
                dashboardResponse.value = response
                // Called on every dashboard success, including refreshes, not just the first.
                setInitialDataLoaded()
            },
            onError = { finishView() }
        )
    }

    private fun requestBoostEnableForTrial() {
        // Enables boost with default params, then opens the enable screen as for a trial; no error
        // handler is passed here.
        resolve(getRequestEndpoint(BoostEnableRequest::class.java).post(cacheResolver.getBusinessId(), BoostEnableParams()), onSuccess = { _ ->
            navigateTo(BoostEnableViewModel.EntryDataObject(FeatureStatus.TRIAL))
        })
    }

    private fun setStatusOrFinishView(
        status: FeatureStatus?,
        ban: BoostBan?,
        warning: BoostWarning?,
        checkStatusChanged: Boolean = true,
        onStatusCorrect: () -> Unit,
    ) {
        // `&&` binds tighter than `||`, so the accepted statuses are any active one, DEACTIVATED,
        // or NOT_ELIGIBLE only with a ban. Example: NOT_ELIGIBLE without a ban closes the screen.
        if (status != null && (BoostUtils.isStatusActive(status) || status == FeatureStatus.DEACTIVATED || status == FeatureStatus.NOT_ELIGIBLE && ban != null)) {
            if (checkStatusChanged && this.status.value != status) boostDataChanged = true
            this.status.value = status
            this.ban.value = ban
            // With the flag off the stored warning is left as it is, which is null, since nothing
            // else writes it.
            if (boostWarningFlagEnabled) this.warning.value = warning

            if (ban != null) {
                currentPagerItem.value = null
            } else if (status == FeatureStatus.DEACTIVATED) {
                // Keeps the page the user is on across refreshes and starts at FIRST only when no
                // pager was showing.
                currentPagerItem.value = currentPagerItem.value ?: BoostPagerParams.Item.FIRST
            } else {
                currentPagerItem.value = null
            }

            // Runs after all state is stored, so the requests it starts see the new status.
            onStatusCorrect()
        } else {
            // Missing status or one this screen can't show
            finishView()
        }
    }

    private fun finishView() {
        // Every exit from this screen goes through here, carrying `boostDataChanged` as the
        // result.
        finishWithResult(ExitDataObject().applyResult(boostDataChanged))
    }

    // region Utilities
    private fun formatFeeWithTaxTextIfNeeded(fee: Double) =
        BoostUtils.addTaxTextIfNeeded(cacheResolver.getCurrency()?.parseDouble(fee), cacheResolver, resourcesResolver)

    private fun profitClicked() {
        dashboardResponse.value?.let {
            // A missing revenue is sent as zero; the landing page URL may be null.
            navigateTo(BoostDetailsViewModel.EntryDataObject(it.revenue.zeroIfNull(), it.getFirstBookingDateAsDate(), landingPageUrl.value))
        }
        reportEvent("details_clicked")
    }

    private fun navigateToLandingPage() {
        // Does nothing when the landing page URL is null or empty.
        StringUtils.letNotEmpty(landingPageUrl.value) { navigateTo(WebViewActivity.EntryDataObject.createForUrl(it)) }
    }

    private fun reportEvent(eventAction: String) {
        // Every event from this screen is reported under the same `boost_dashboard` source.
        analyticsResolver.reportBoostAction(eventAction, "boost_dashboard")
    }
    // endregion

    class EntryDataObject(val boostSummary: BoostSummary) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST)
    class ExitDataObject : BaseExitDataObject()
}
