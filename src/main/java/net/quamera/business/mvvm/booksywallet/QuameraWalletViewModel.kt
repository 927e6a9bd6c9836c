/*
 * Drives a wallet screen in one of two modes: a business wallet with overview, transaction
 * history, payout history and an optional team tab, or a staffer's personal wallet with a
 * period-based overview and transactions. Server responses and user choices are kept in
 * MutableStateFlows, which combined flows turn into UI parameter objects and finally into the
 * single `state` the screen renders for the selected tab. Loading starts in init with the overview
 * request, whose success chains notifications, the short history lists or the fast action buttons.
 * The full history lists are fetched page by page only when their tab is first opened and when the
 * list is scrolled to its end. Transaction filters are plain vars set from the results of selector
 * screens, and every filter change empties the history list and restarts it from page 1, while
 * Stripe, account holder and gift card lookups are fetched on first click and then reused from
 * fields.
 */
package net.quamera.business.mvvm.booksywallet

import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsStatusRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletFastActionButtonsRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletNotificationsRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletOverviewRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletOverviewRequestNew
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletPayoutsRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletTransactionsRequest
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletPayoutsResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletTransactionsResponse
import net.quamera.business.lib.connection.response.business.pos.AccountHolderSettings
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.lib.data.booksywallet.QuameraWalletDateRange
import net.quamera.business.lib.data.booksywallet.QuameraWalletKycStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotification
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationPosition
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayout
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutDetails
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransaction
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionFlowType
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionType
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.MultiChoiceSelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsAboutViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.fastpayouts.FastPayoutMainScreenViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.mvvm.payments.PaymentsRestrictedAccessViewModel
import net.quamera.business.mvvm.pos.noshowprotection.PosNoShowProtectionViewModel
import net.quamera.business.mvvm.stafferpayouts.StafferPayoutsIntroductionViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountDetailsViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayDashboardViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.QuameraWalletUtils
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.business.utils.views.create
import net.quamera.business.views.compose.PeriodSelectorParams
import net.quamera.business.views.compose.booksywallet.HistoryListEmptyStateMode
import net.quamera.business.views.compose.booksywallet.HistorySectionParams
import net.quamera.business.views.compose.booksywallet.HistoryShortListParams
import net.quamera.business.views.compose.booksywallet.OverviewHeaderCardParams
import net.quamera.business.views.compose.booksywallet.PayoutAccountsParams
import net.quamera.business.views.compose.booksywallet.TransactionsSearchBadgesParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Takes its mode (staffer or business), POS settings, an optional prefetched Stripe account and
 * account holder settings, and the analytics entrance path from EntryDataObject. The
 * cacheResolver, resourcesResolver, analyticsResolver and request helpers used throughout come
 * from BaseViewModel, built from the given resolvers.
 */
class QuameraWalletViewModel(
    private val data: QuameraWalletViewModel.EntryDataObject,
    resolver: Resolvers,
) : BaseViewModel<QuameraWalletViewModel.EntryDataObject>(
    resolver
) {

    companion object {
        /**
         * Item count for the overview's short transaction and payout lists. The full history pages
         * use the default of 20 set in requestTransactions and requestPayouts.
         */
        const val SHORT_HISTORY_PAGE_SIZE = 5
    }

    /**
     * Seeded from the entry data, so a caller that already holds the Stripe account spares a
     * request. Otherwise it is filled by getOrRequestStripeAccountIfNeeded on the first successful
     * fetch and then reused; nothing here clears it.
     */
    private var stripeAccount = data.stripeAccount

    /**
     * Seeded from the entry data like stripeAccount. It is replaced by the fetched settings in
     * getOrRequestStripeAccountHolderIfNeeded, which can also store null when the response carries
     * none.
     */
    private var accountHolderSettings = data.accountHolderSettings

    /**
     * Null until the gift cards button is first clicked and the status request returns a non-null
     * status; later clicks reuse it without a request.
     */
    private var quameraGiftCardsStatus: QuameraGiftCardsStatus? = null

    /**
     * Filled on the first successful details request made when navigating to Stripe account
     * details, then reused for later navigations.
     */
    private var stripeAccountDetails: StripeAccountDetailsResponse? = null

    /**
     * Tells beBackWithData which filter a MultiChoiceSelector result belongs to. It is set to true
     * just before the type chooser opens and false before the status chooser, since both return
     * the same ExitDataObject type.
     */
    private var selectingTransactionTypes = false

    /**
     * Last requested history transactions page. 0 means the transactions tab has not been opened
     * yet, which requestTransactionsIfNeeded uses as its trigger for the first load; a filter
     * reset sets it to 1 directly.
     */
    private var transactionsPage = 0

    /**
     * Last requested history payouts page; 0 means the payouts tab has not been opened yet and its
     * first page is still to be requested.
     */
    private var payoutsPage = 0

    /**
     * Becomes false when a history response has a null or empty next link, which stops
     * onTransactionsListScrolledToEnd from asking for more pages.
     */
    private var hasNextTransactionsPage = true

    /**
     * Taken from the hasNextPage flag of each payouts history response; false stops further page
     * requests on scroll.
     */
    private var hasNextPayoutsPage = true

    /**
     * Set before each history transactions request and cleared in both its success and error
     * callbacks, so repeated scroll-to-end events during a request do not ask for the same next
     * page twice.
     */
    private var areTransactionsRequesting = false

    /**
     * Same guard as areTransactionsRequesting, for the payouts history list.
     */
    private var arePayoutsRequesting = false

    /**
     * Date range filter. LAST_12_MONTHS is the default the search badges treat as unfiltered.
     * These filter vars are not flows, so the transactions state only picks up a change when one
     * of its source flows emits; the reset helper causes that by clearing the list and the
     * requested flag.
     */
    var selectedDateRange = QuameraWalletDateRange.LAST_12_MONTHS

    /**
     * Sent with requests only while selectedDateRange is CUSTOM; otherwise it is kept but ignored.
     */
    var customDateFrom: Calendar? = null

    var customDateTo: Calendar? = null

    /**
     * ALL counts as unfiltered. A change of flow type from the amount selector also empties
     * selectedTransactionTypes, because the type choices offered depend on it.
     */
    var selectedTransactionsFlowType = QuameraWalletTransactionFlowType.ALL

    /**
     * A null bound is open-ended. Setting either bound marks the amount badge as active.
     */
    var transactionsValueFrom: Double? = null

    var transactionsValueTo: Double? = null

    /**
     * Empty means no type filter. It is filled from the multi-choice selector, keeping only
     * results of this enum type.
     */
    var selectedTransactionTypes = emptyList<QuameraWalletTransactionType>()

    /**
     * Empty means no status filter; otherwise it is filled from the multi-choice selector like the
     * type filter.
     */
    var selectedTransactionStatuses = emptyList<QuameraWalletTransactionStatus>()

    /**
     * Read once at construction; later changes to the cached flag do not affect this screen.
     */
    private val frenchCertificationEnabled = cacheResolver.getFlag("french_certification_enabled")

    /**
     * When false, transaction rows in both the overview short list and the history list get no
     * click handler, so no receipt can be opened. Staffer wallets never get receipts.
     */
    private val shouldShowTransactionReceipt = !data.forStaffers && !frenchCertificationEnabled

    /**
     * Controls the TEAM tab and the staffer payouts entry on the business header card. It is
     * always false for staffer wallets, whatever the feature flag says.
     */
    private val stafferPayoutsEnabled =
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_STAFFER_PAYOUTS) && !data.forStaffers

    /**
     * Tab currently shown. TEAM is never stored here, because onTabSelected opens the staffer
     * payouts screen instead of selecting it.
     */
    private val selectedTab = MutableStateFlow(QuameraWalletTab.OVERVIEW)

    /**
     * Business overview, null until the first successful load, which keeps the advanced overview
     * state null. Analytics and the history empty states also read it. Only the business branch of
     * requestOverviewData sets it, so for staffer wallets it stays null.
     */
    private val overviewResponse = MutableStateFlow<QuameraWalletOverviewResponse?>(null)

    /**
     * Staffer overview for the selected period. It is replaced on every successful reload after a
     * period change.
     */
    private val overviewResponseNew = MutableStateFlow<QuameraWalletOverviewResponseNew?>(null)

    /**
     * Buttons for the staffer header card, fetched after each successful staffer overview load.
     */
    private val fastActionButtons = MutableStateFlow(emptyList<QuameraWalletActionButton>())

    /**
     * Selects whether the business overview's short history shows transactions or payouts.
     * onGoToHistoryClicked also uses it to decide which full tab to open.
     */
    private val selectedOverviewHistoryTab =
        MutableStateFlow(HistoryShortListParams.HistoryTab.TRANSACTIONS)

    /**
     * First page (5 items) of transactions for the overview, replaced as a whole on every overview
     * load; null lists from the server become empty.
     */
    private val overviewTransactions = MutableStateFlow(emptyList<QuameraWalletTransaction>())

    /**
     * First page (5 items) of payouts for the business overview, replaced as a whole on every
     * overview load.
     */
    private val overviewPayouts = MutableStateFlow(emptyList<QuameraWalletPayout>())

    /**
     * Accumulated history transactions: each page's results are appended, and a filter reset
     * empties the list before page 1 is fetched again.
     */
    private val historyTransactions = MutableStateFlow(emptyList<QuameraWalletTransaction>())

    /**
     * Accumulated history payouts, appended page by page and never cleared here.
     */
    private val historyPayouts = MutableStateFlow(emptyList<QuameraWalletPayout>())

    /**
     * False while the first page for the current filters is loading, which shows Loading instead
     * of an empty-result screen. Only the success callback of that first page sets it back to
     * true.
     */
    private val historyTransactionsRequested = MutableStateFlow(false)

    /**
     * Same role as historyTransactionsRequested for payouts, but nothing resets it, so after the
     * first page the payouts list never returns to Loading.
     */
    private val initialHistoryPayoutsRequested = MutableStateFlow(false)

    /**
     * Server notifications, empty until their request succeeds. For each position only the first
     * matching entry is used, both for display and for analytics.
     */
    private val notifications = MutableStateFlow(emptyList<QuameraWalletNotification>())

    /**
     * Staffer overview granularity. The DAY default matches the initial range below, which starts
     * and ends today.
     */
    private val selectedPeriodType = MutableStateFlow(PeriodSelectorParams.PeriodType.DAY)

    /**
     * Start and end of the staffer overview period. Both begin as calendar instances for now. The
     * overview and short-list requests send them as date-only strings.
     */
    private val dateFromAndDateTo = MutableStateFlow(
        Pair(
            localizationHelperResolver.getCalendarInstance(),
            localizationHelperResolver.getCalendarInstance()
        )
    )

    /**
     * Rebuilt whenever the period type or range changes. Its callbacks lead back into the period
     * handlers, which update these same flows and reload the overview.
     */
    private val periodSelectorParams = combineAsStateInViewModelScope(
        selectedPeriodType,
        dateFromAndDateTo
    ) { periodType, dateFromAndDateTo ->
        PeriodSelectorParams.create(
            selectedPeriodType = periodType,
            dateFrom = dateFromAndDateTo.first,
            dateTo = dateFromAndDateTo.second,
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = localizationHelperResolver,
            onPeriodTypeClicked = ::onPeriodTypeChanged,
            onPreviousButtonClicked = ::onPreviousPeriodClicked,
            onNextButtonClicked = ::onNextPeriodClicked,
        )
    }

    /**
     * Shared by both overview variants. It is rebuilt whenever the short-history tab or either
     * short list changes.
     */
    private val historyShortListParams = combineAsStateInViewModelScope(
        selectedOverviewHistoryTab,
        overviewTransactions,
        overviewPayouts
    ) { tab, transactions, payouts ->
        createHistoryShortListParams(tab, transactions, payouts)
    }

    /**
     * Lazy, so only the variant picked by overviewState is ever created and collected. This
     * variant always yields a State, with a null header card until overviewResponseNew arrives.
     */
    private val stafferOverviewState by lazy {
        combineAsStateInViewModelScope(
            overviewResponseNew,
            periodSelectorParams,
            historyShortListParams,
            fastActionButtons,
            ::createStafferOverviewState
        )
    }

    /**
     * Emits null until overviewResponse is loaded, so the business overview has no content before
     * the first success.
     */
    private val advancedOverviewState by lazy {
        combineAsStateInViewModelScope(
            overviewResponse,
            historyShortListParams,
            notifications,
            ::createAdvancedOverviewState
        )
    }

    /**
     * Fixed at construction by the entry data. forStaffers cannot change, so the other lazy
     * variant is never built.
     */
    private val overviewState = if (data.forStaffers) {
        stafferOverviewState
    } else {
        advancedOverviewState
    }

    /**
     * The kyc status for the empty-state mode comes from the business overview response. For
     * staffer wallets that response is never loaded, so the mode is always derived from null.
     */
    private val transactionsState = combineAsStateInViewModelScope(
        historyTransactions,
        overviewResponse,
        historyTransactionsRequested
    ) { transactions, response, requested ->
        createTransactionsState(transactions, response?.kycStatus, requested)
    }

    /**
     * Builds the payouts tab state the same way, from the accumulated payouts, the business kyc
     * status and the first-page flag.
     */
    private val payoutsState = combineAsStateInViewModelScope(
        historyPayouts,
        overviewResponse,
        initialHistoryPayoutsRequested
    ) { payouts, response, requested ->
        createPayoutsState(payouts, response?.kycStatus, requested)
    }

    // Staffers have no payouts tab, so their second tab is the transactions one.
    val selectedTabIndex = selectedTab.mapAsStateInViewModelScope(QuameraWalletTab.OVERVIEW.ordinal) {
        // For business wallets the tab list is OVERVIEW, TRANSACTIONS, PAYOUTS and then optionally
        // TEAM, so each ordinal equals its tab index; for example, PAYOUTS has ordinal 2 and sits
        // at index 2.
        if (!data.forStaffers) {
            it.ordinal
        } else {
            if (it == QuameraWalletTab.OVERVIEW) 0 else 1
        }
    }

    /**
     * Computed once, because the set depends only on the entry data and the staffer payouts flag,
     * neither of which changes afterwards.
     */
    val tabs = createTabsParams()

    /**
     * The more icon opens wallet settings, which is offered only for business wallets.
     */
    val moreIconVisible = !data.forStaffers

    /**
     * The single state the screen renders. TEAM maps to the overview only because the when must
     * cover every entry; selectedTab never holds TEAM.
     */
    val state = combineAsStateInViewModelScope(
        selectedTab,
        overviewState,
        transactionsState,
        payoutsState
    ) { tab, overview, transactions, payouts ->
        when (tab) {
            QuameraWalletTab.OVERVIEW,
            QuameraWalletTab.TEAM -> overview

            QuameraWalletTab.TRANSACTIONS -> transactions
            QuameraWalletTab.PAYOUTS -> payouts
        }
    }

    /**
     * Must stay after the property initializers above, because it reads dateFromAndDateTo and
     * writes the response flows, which are not yet initialized in any block that runs earlier.
     * initialLoad=true reports view_opened and makes an overview failure close the screen.
     */
    init {
        requestOverviewData(initialLoad = true)
    }

    /**
     * Closes the screen with an empty result object; no data is handed back.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Routes results from screens opened here. KYC intro and wallet settings reload the overview
     * only when they end OK, while the Stripe account, payout settings and KYC screens reload it
     * whatever their result. Filter screens apply their values and restart the history list only
     * on OK. Any other result is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is KycIntroNavigatorViewModel.ExitDataObject,
            is QuameraWalletSettingsViewModel.ExitDataObject -> {
                // The cast gives access to isResultOk for both exit types handled by this branch.
                if ((data as BaseExitDataObject).isResultOk()) {
                    requestOverviewData(initialLoad = false)
                }
            }

            is StripeAccountDetailsViewModel.ExitDataObject,
            is StripePayoutSettingsViewModel.ExitDataObject,
            is StripeKycViewModel.ExitDataObject -> {
                requestOverviewData(initialLoad = false)
            }

            is QuameraWalletDateSelectorViewModel.ExitDataObject -> {
                // The custom dates are copied even when the chosen range is not CUSTOM;
                // requestTransactionsForHistory then leaves them out of the request.
                if (data.isResultOk()) {
                    resetTransactionsListAfterBackFromFilterAndRequestNewList {
                        selectedDateRange = data.selectedDateRange
                        customDateFrom = data.customDateFrom
                        customDateTo = data.customDateTo
                    }
                }
            }

            is QuameraWalletAmountSelectorViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    resetTransactionsListAfterBackFromFilterAndRequestNewList {
                        transactionsValueFrom = data.transactionsValueFrom
                        transactionsValueTo = data.transactionsValueTo

                        // Compared before the assignment below. When the flow type changes, for
                        // example from ALL to INFLOW, previously chosen types may belong to the
                        // other flow, so the type filter is cleared; an unchanged flow type keeps
                        // it.
                        if (selectedTransactionsFlowType != data.selectedTransactionsFlowType) {
                            selectedTransactionTypes = emptyList()
                        }
                        selectedTransactionsFlowType = data.selectedTransactionsFlowType
                    }
                }
            }

            is MultiChoiceSelectorViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    resetTransactionsListAfterBackFromFilterAndRequestNewList {
                        // selectingTransactionTypes was set when the chooser opened, so it decides
                        // which filter these choices replace. filterIsInstance drops any choice of
                        // another type.
                        if (selectingTransactionTypes) {
                            selectedTransactionTypes = data
                                .selectedChoices
                                .filterIsInstance<QuameraWalletTransactionType>()
                        } else {
                            selectedTransactionStatuses = data
                                .selectedChoices
                                .filterIsInstance<QuameraWalletTransactionStatus>()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens settings in the HOW_IT_WORKS variant, passing an analytics snapshot of the current
     * overview and banners.
     */
    fun onMoreClicked() {
        navigateTo(
            QuameraWalletSettingsViewModel.EntryDataObject(
                variant = QuameraWalletSettingsViewModel.EntryDataObject.Variant.HOW_IT_WORKS,
                analyticsParams = createAnalyticParams()
            )
        )
    }

    fun onTabSelected(tab: QuameraWalletTab) {
        // TEAM opens a separate screen and leaves the current tab selected.
        if (tab == QuameraWalletTab.TEAM) {
            onTeamPayoutsClicked()
            return
        }
        selectTabAndCheckIfShouldRequestAnyData(tab = tab)
    }

    /**
     * Loads the next page only when no history request is running and the last response had a next
     * link. For example, after page 2 arrives with a next link, a scroll asks for page 3, and
     * another scroll during that request is ignored.
     */
    fun onTransactionsListScrolledToEnd() {
        if (!areTransactionsRequesting && hasNextTransactionsPage) {
            transactionsPage++
            requestTransactionsForHistory()
        }
    }

    /**
     * Same paging rule as for transactions, driven by hasNextPayoutsPage and arePayoutsRequesting.
     */
    fun onPayoutsListScrolledToEnd() {
        if (!arePayoutsRequesting && hasNextPayoutsPage) {
            payoutsPage++
            requestPayoutsForHistory()
        }
    }

    /**
     * Choosing the type already selected does nothing, so no reload happens. Any other type jumps
     * to the period containing today, not the one shown before, and reloads the overview for that
     * range.
     */
    internal fun onPeriodTypeChanged(periodType: PeriodSelectorParams.PeriodType) {
        if (selectedPeriodType.value == periodType) {
            return
        }
        selectedPeriodType.value = periodType
        dateFromAndDateTo.value = when (periodType) {
            PeriodSelectorParams.PeriodType.DAY -> {
                Pair(
                    localizationHelperResolver.getCalendarInstance(),
                    localizationHelperResolver.getCalendarInstance()
                )
            }

            // Week, month and year bounds come from CalendarUtils, each applied to its own fresh
            // calendar instance for the start and the end.
            PeriodSelectorParams.PeriodType.WEEK -> Pair(
                CalendarUtils.getStartOfCurrentWeek(localizationHelperResolver.getCalendarInstance()),
                CalendarUtils.getEndOfCurrentWeek(localizationHelperResolver.getCalendarInstance())
            )

            PeriodSelectorParams.PeriodType.MONTH -> Pair(
                CalendarUtils.getStartOfCurrentMonth(localizationHelperResolver.getCalendarInstance()),
                CalendarUtils.getEndOfCurrentMonth(localizationHelperResolver.getCalendarInstance())
            )

            PeriodSelectorParams.PeriodType.YEAR -> Pair(
                CalendarUtils.getStartOfCurrentYear(localizationHelperResolver.getCalendarInstance()),
                CalendarUtils.getEndOfCurrentYear(localizationHelperResolver.getCalendarInstance())
            )
        }
        // Reloads with initialLoad=false, so a failure keeps the previous overview instead of
        // closing the screen.
        requestOverviewData(initialLoad = false)
    }

    /**
     * Moves both ends of the range back by one unit of the selected period type, then reloads the
     * overview for the new range.
     */
    internal fun onPreviousPeriodClicked() {
        updatePeriodDateFromAndTo(decreaseBy = -1)
        requestOverviewData(initialLoad = false)
    }

    /**
     * Moves both ends of the range forward by one unit of the selected period type, then reloads
     * the overview.
     */
    internal fun onNextPeriodClicked() {
        updatePeriodDateFromAndTo(decreaseBy = 1)
        requestOverviewData(initialLoad = false)
    }

    /**
     * Adds decreaseBy units of the selected period type to both ends inside update, so the pair is
     * replaced in a single emission; -1 steps back and 1 forward. For example, with WEEK selected,
     * a range from a week's first day to its last moves to the same days one week earlier.
     */
    private fun updatePeriodDateFromAndTo(decreaseBy: Int) {
        dateFromAndDateTo.update { currentPeriodDates ->
            when (selectedPeriodType.value) {
                PeriodSelectorParams.PeriodType.DAY -> {
                    Pair(
                        CalendarUtils.cloneAndAddDays(currentPeriodDates.first, decreaseBy),
                        CalendarUtils.cloneAndAddDays(currentPeriodDates.second, decreaseBy)
                    )
                }

                PeriodSelectorParams.PeriodType.WEEK -> Pair(
                    CalendarUtils.cloneAndAddWeeks(currentPeriodDates.first, decreaseBy),
                    CalendarUtils.cloneAndAddWeeks(currentPeriodDates.second, decreaseBy)
                )

                PeriodSelectorParams.PeriodType.MONTH -> Pair(
                    CalendarUtils.cloneAndAddMonths(currentPeriodDates.first, decreaseBy),
                    CalendarUtils.cloneAndAddMonths(currentPeriodDates.second, decreaseBy)
                )

                PeriodSelectorParams.PeriodType.YEAR -> Pair(
                    CalendarUtils.cloneAndAddYears(currentPeriodDates.first, decreaseBy),
                    CalendarUtils.cloneAndAddYears(currentPeriodDates.second, decreaseBy)
                )
            }
        }
    }

    /**
     * Applies the new filter values first, so the request below sends them. It then restarts
     * paging at page 1, empties the list and clears the requested flag so the list shows Loading;
     * the flag turns true again when that first page succeeds.
     */
    private fun resetTransactionsListAfterBackFromFilterAndRequestNewList(applyFiltersBlock: () -> Unit) {
        applyFiltersBlock()
        transactionsPage = 1
        historyTransactions.value = emptyList()
        historyTransactionsRequested.value = false
        requestTransactionsForHistory {
            historyTransactionsRequested.value = true
        }
    }

    /**
     * For example, a business wallet with staffer payouts enabled gets OVERVIEW, TRANSACTIONS,
     * PAYOUTS and TEAM. A staffer wallet gets only OVERVIEW and TRANSACTIONS, because both
     * conditions below are false for it.
     */
    private fun createTabsParams(): List<QuameraWalletTab> {
        return buildList {
            add(QuameraWalletTab.OVERVIEW)
            add(QuameraWalletTab.TRANSACTIONS)
            if (!data.forStaffers) {
                add(QuameraWalletTab.PAYOUTS)
            }
            if (stafferPayoutsEnabled) {
                add(QuameraWalletTab.TEAM)
            }
        }
    }

    /**
     * Returns null until the business overview exists. The top slot shows the non-KYC banner
     * instead of any server TOP notification when shouldShowBannerForNonKycUser holds, while the
     * middle slot always comes from server notifications; either slot may be null.
     */
    internal fun createAdvancedOverviewState(
        overviewResponse: QuameraWalletOverviewResponse?,
        historyShortListParams: HistoryShortListParams,
        notifications: List<QuameraWalletNotification>
    ): State.Overview.Advanced? {
        return if (overviewResponse != null) {
            val topNotification = if (shouldShowBannerForNonKycUser()) {
                createNonKycBannerNotificationParams()
            } else {
                getNotificationAndCreateParams(notifications, QuameraWalletNotificationPosition.TOP)
            }
            val middleNotification = getNotificationAndCreateParams(
                notifications,
                QuameraWalletNotificationPosition.MIDDLE
            )
            val overviewHeaderCardParams = createAdvancedOverviewHeaderCardParams(overviewResponse)
            val payoutDetailsParams = createPayoutDetailsParams(overviewResponse.payoutDetails)

            State.Overview.Advanced(
                topNotification = topNotification,
                middleNotification = middleNotification,
                payoutAccountsParams = payoutDetailsParams,
                overviewHeaderCardParams = overviewHeaderCardParams,
                historyShortListParams = historyShortListParams
            )
        } else {
            null
        }
    }

    /**
     * Always returns a Staffer state. The period selector and short list are present from the
     * start, and the header card stays null until the staffer overview has loaded.
     */
    internal fun createStafferOverviewState(
        overviewResponse: QuameraWalletOverviewResponseNew?,
        periodSelectorParams: PeriodSelectorParams,
        historyShortListParams: HistoryShortListParams,
        fastActionButtons: List<QuameraWalletActionButton>
    ): State.Overview.Staffer {
        val overviewHeaderCardParams = overviewResponse?.let {
            createStafferOverviewHeaderCardParams(it, fastActionButtons)
        }

        return State.Overview.Staffer(
            periodSelectorParams = periodSelectorParams,
            overviewHeaderCardParams = overviewHeaderCardParams,
            historyShortListParams = historyShortListParams
        )
    }

    /**
     * Small marketing banner whose Learn more button leads to onNonKycBannerClicked, which picks
     * the KYC-related destination.
     */
    private fun createNonKycBannerNotificationParams(): Notification.MarketingBanner {
        return Notification.MarketingBanner(
            params = MarketingBannerParams(
                title = getString(R.string.quamera_wallet_non_kyc_banner_title),
                description = getString(R.string.quamera_wallet_non_kyc_banner_description),
                size = MarketingBannerParams.Size.Small,
                actionButtonParams = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(
                        text = getString(R.string.learn_more),
                    ),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Large,
                    onClick = { onNonKycBannerClicked() },
                ),
            )
        )
    }

    /**
     * True when the POS settings report no Stripe account and the account verification feature is
     * accessible. It decides both the banner and the "not_kyced" analytics value.
     */
    private fun shouldShowBannerForNonKycUser(): Boolean {
        return !data.posSettings.hasStripeAccount &&
                AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(cacheResolver)
    }

    /**
     * Badge flags read the filter vars at build time. For example, range LAST_12_MONTHS,
     * transactionsValueFrom 10.0, flow ALL and no types or statuses mark only the amount badge as
     * active.
     */
    private fun createTransactionsState(
        transactions: List<QuameraWalletTransaction>,
        kycStatus: QuameraWalletKycStatus?,
        historyTransactionsRequested: Boolean,
    ): State.Transactions {
        return State.Transactions(
            searchBadgesParams = TransactionsSearchBadgesParams.create(
                hasAnyDateRangeFilter = selectedDateRange != QuameraWalletDateRange.LAST_12_MONTHS,
                hasAnyAmountFilters = transactionsValueFrom != null ||
                        transactionsValueTo != null ||
                        selectedTransactionsFlowType != QuameraWalletTransactionFlowType.ALL,
                hasAnyTransactionTypeFilters = selectedTransactionTypes.isNotEmpty(),
                hasAnyTransactionStatusFilters = selectedTransactionStatuses.isNotEmpty(),
                onDateRangeClicked = {
                    navigateTo(
                        QuameraWalletDateSelectorViewModel.EntryDataObject(
                            selectedDateRange = selectedDateRange,
                            customDateFrom = customDateFrom,
                            customDateTo = customDateTo,
                        )
                    )
                },
                onAmountClicked = {
                    navigateTo(
                        QuameraWalletAmountSelectorViewModel.EntryDataObject(
                            transactionsValueFrom = transactionsValueFrom,
                            transactionsValueTo = transactionsValueTo,
                            selectedTransactionsFlowType = selectedTransactionsFlowType,
                        )
                    )
                },
                onTransactionTypeClicked = {
                    selectingTransactionTypes = true
                    val titleRes = when (selectedTransactionsFlowType) {
                        // The chooser title follows the current flow type, matching the filtered
                        // list of types offered.
                        QuameraWalletTransactionFlowType.ALL -> R.string.quamera_wallet_type
                        QuameraWalletTransactionFlowType.INFLOW -> R.string.quamera_wallet_money_in
                        QuameraWalletTransactionFlowType.OUTFLOW -> R.string.quamera_wallet_money_out
                    }
                    navigateTo(
                        MultiChoiceSelectorViewModel.EntryDataObject(
                            headerText = getString(titleRes),
                            choices = QuameraWalletTransactionType
                                .entries
                                .filter {
                                    // ALL offers every type; otherwise only types whose flowType
                                    // equals the selected flow are offered, for example only
                                    // inflow types for INFLOW.
                                    if (selectedTransactionsFlowType == QuameraWalletTransactionFlowType.ALL) {
                                        return@filter true
                                    }
                                    it.flowType == selectedTransactionsFlowType
                                }
                                .map {
                                    // Currently selected types come pre-ticked, so confirming
                                    // without changes returns the same selection.
                                    MultiChoiceSelectorViewModel.ChoiceData(
                                        value = it,
                                        label = QuameraWalletUtils.mapTransactionTypeToString(
                                            transactionType = it,
                                            resourcesResolver = resourcesResolver,
                                        ),
                                        selected = selectedTransactionTypes.contains(it)
                                    )
                                }
                        )
                    )
                },
                onTransactionStatusClicked = {
                    selectingTransactionTypes = false
                    navigateTo(
                        MultiChoiceSelectorViewModel.EntryDataObject(
                            headerText = getString(R.string.quamera_wallet_status),
                            choices = QuameraWalletTransactionStatus
                                .entries
                                .map {
                                    // Every status is offered, with the current selection
                                    // pre-ticked.
                                    MultiChoiceSelectorViewModel.ChoiceData(
                                        value = it,
                                        label = QuameraWalletUtils.mapTransactionStatusToString(
                                            transactionStatus = it,
                                            resourcesResolver = resourcesResolver,
                                        ),
                                        selected = selectedTransactionStatuses.contains(it)
                                    )
                                }
                        )
                    )
                },
                onClearAllFiltersClicked = {
                    resetTransactionsListAfterBackFromFilterAndRequestNewList {
                        // Restores the defaults the badges treat as unfiltered, then the reset
                        // helper reloads page 1 without filters.
                        selectedDateRange = QuameraWalletDateRange.LAST_12_MONTHS
                        customDateFrom = null
                        customDateTo = null
                        transactionsValueFrom = null
                        transactionsValueTo = null
                        selectedTransactionsFlowType = QuameraWalletTransactionFlowType.ALL
                        selectedTransactionTypes = emptyList()
                        selectedTransactionStatuses = emptyList()
                    }
                },
                resourcesResolver = resourcesResolver
            ),
            listState = createTransactionsListState(
                transactions = transactions,
                kycStatus = kycStatus,
                historyTransactionsRequested = historyTransactionsRequested,
            )
        )
    }

    /**
     * Loading is shown until the first page for the current filters arrives. After that an empty
     * list shows NoResults, with a mode derived from the kyc status, and anything else shows
     * grouped sections.
     */
    private fun createTransactionsListState(
        transactions: List<QuameraWalletTransaction>,
        kycStatus: QuameraWalletKycStatus?,
        historyTransactionsRequested: Boolean,
    ): HistoryListState {
        return if (!historyTransactionsRequested) {
            HistoryListState.Loading
        } else if (transactions.isEmpty()) {
            HistoryListState.NoResults(HistoryListEmptyStateMode.getModeForTransactions(kycStatus))
        } else {
            HistoryListState.Results(createTransactionsParams(transactions))
        }
    }

    /**
     * Wraps the payouts list state; payouts history has no filters, so there are no search badges.
     */
    private fun createPayoutsState(
        payouts: List<QuameraWalletPayout>,
        kycStatus: QuameraWalletKycStatus?,
        initialHistoryPayoutsRequested: Boolean
    ): State.Payouts {
        return State.Payouts(
            listState = createPayoutsListState(payouts, kycStatus, initialHistoryPayoutsRequested)
        )
    }

    /**
     * Same order of checks as the transactions list: Loading, then NoResults with a kyc-based
     * mode, then grouped sections.
     */
    private fun createPayoutsListState(
        payouts: List<QuameraWalletPayout>,
        kycStatus: QuameraWalletKycStatus?,
        initialHistoryPayoutsRequested: Boolean
    ): HistoryListState {
        return if (!initialHistoryPayoutsRequested) {
            HistoryListState.Loading
        } else if (payouts.isEmpty()) {
            HistoryListState.NoResults(HistoryListEmptyStateMode.getModeForPayouts(kycStatus))
        } else {
            HistoryListState.Results(createPayoutsParams(payouts))
        }
    }

    /**
     * Wires every business header-card action to its handler, passing along whether the staffer
     * payouts entry applies.
     */
    private fun createAdvancedOverviewHeaderCardParams(
        overviewResponse: QuameraWalletOverviewResponse,
    ): OverviewHeaderCardParams? {
        return OverviewHeaderCardParams.createForAdvanced(
            overviewResponse = overviewResponse,
            stafferPayoutsEnabled = stafferPayoutsEnabled,
            resourcesResolver = resourcesResolver,
            onBalanceHintClicked = ::onBalanceHintClicked,
            onStafferPayoutsClicked = ::onStafferBalanceHintClicked,
            onQuameraGiftCardsClicked = ::onQuameraGiftCardsFastActionButtonClicked,
            onNoShowProtectionClicked = ::onNoShowProtectionFastActionButtonClicked,
            onFastPayoutClicked = { onFastPayoutFastActionButtonClicked() },
            onTapToPayClicked = ::onTapToPayFastActionButtonClicked,
        )
    }

    /**
     * The staffer card's balance hint opens the staffer-specific hint dialog; its buttons come
     * from fastActionButtons.
     */
    private fun createStafferOverviewHeaderCardParams(
        overviewResponse: QuameraWalletOverviewResponseNew,
        fastActionButtons: List<QuameraWalletActionButton>,
    ): OverviewHeaderCardParams? {
        return OverviewHeaderCardParams.createForStaffer(
            overviewResponse = overviewResponse,
            fastActionButtons = fastActionButtons,
            resourcesResolver = resourcesResolver,
            onBalanceHintClicked = ::onStafferBalanceHintClicked,
            onQuameraGiftCardsClicked = {},
            onTapToPayClicked = ::onTapToPayFastActionButtonClicked,
        )
    }

    /**
     * Null when the business overview carries no payout details.
     */
    private fun createPayoutDetailsParams(payoutDetails: QuameraWalletPayoutDetails?): PayoutAccountsParams? {
        return payoutDetails?.let {
            PayoutAccountsParams.create(
                payoutDetails = it,
                resourcesResolver = resourcesResolver,
                onMoreClicked = ::onPayoutAccountsMoreClicked,
            )
        }
    }

    /**
     * Rows get a click handler only when receipts may be shown; otherwise the handler is null.
     */
    private fun createHistoryShortListParams(
        selectedTab: HistoryShortListParams.HistoryTab,
        transactions: List<QuameraWalletTransaction>,
        payouts: List<QuameraWalletPayout>,
    ) = HistoryShortListParams.create(
        historyMode = createHistoryMode(selectedTab),
        transactions = transactions,
        payouts = payouts,
        resourcesResolver = resourcesResolver,
        onGoToHistoryClicked = ::onGoToHistoryClicked,
        onTransactionClicked = if (!shouldShowTransactionReceipt) {
            null
        } else {
            ::onTransactionClicked
        },
    )

    /**
     * Staffer wallets get a transactions-only short list without tabs. Business wallets get tabs
     * bound to selectedOverviewHistoryTab.
     */
    private fun createHistoryMode(
        selectedTab: HistoryShortListParams.HistoryTab
    ): HistoryShortListParams.HistoryMode {
        return if (data.forStaffers) {
            HistoryShortListParams.HistoryMode.TransactionsOnly
        } else {
            HistoryShortListParams.HistoryMode.Tabs(
                selectedTab = selectedTab,
                onTabClicked = ::onOverviewHistoryTabClicked
            )
        }
    }

    /**
     * Drops transactions with a null groupBy and groups the rest in order of first appearance, so
     * the key is never null and the fallback label only satisfies the type. For example, groups
     * Today, Today, Yesterday give a section of two with a divider only under the first, then a
     * section of one. Null results of create are dropped.
     */
    private fun createTransactionsParams(
        transactions: List<QuameraWalletTransaction>,
    ): List<HistorySectionParams> {
        return transactions
            .filter { it.groupBy != null }
            .groupBy { it.groupBy }
            .map { entry ->
                HistorySectionParams(
                    label = entry.key ?: "",
                    items = entry.value.mapIndexed { index, transaction ->
                        ListingBasicParams.create(
                            transaction,
                            resourcesResolver = resourcesResolver,
                            bottomLineVisible = index != entry.value.lastIndex,
                            onClick = if (!shouldShowTransactionReceipt) {
                                null
                            } else {
                                { onTransactionClicked(transaction) }
                            },
                        )
                    }.filterNotNull()
                )
            }
    }

    /**
     * Groups payouts exactly like transactions, but the rows carry no click handler.
     */
    private fun createPayoutsParams(
        payouts: List<QuameraWalletPayout>,
    ): List<HistorySectionParams> {
        return payouts
            .filter { it.groupBy != null }
            .groupBy { it.groupBy }
            .map { entry ->
                HistorySectionParams(
                    label = entry.key ?: "",
                    items = entry.value.mapIndexed { index, payout ->
                        ListingBasicParams.create(
                            payout,
                            resourcesResolver = resourcesResolver,
                            bottomLineVisible = index != entry.value.lastIndex,
                        )
                    }.filterNotNull()
                )
            }
    }

    /**
     * Opens the receipt for this transaction's id through the POS receipt entry data.
     */
    internal fun onTransactionClicked(transaction: QuameraWalletTransaction) {
        navigateTo(
            PosTransactionUtils.getReceiptEntryDataObject(
                transactionId = transaction.transactionId,
                externalToolsResolver = externalToolsResolver
            )
        )
    }

    /**
     * The event is always reported, but the balance summary opens only when the business overview
     * has a balanceSummary.
     */
    internal fun onBalanceHintClicked() {
        reportEvent(eventAction = "infotip_clicked")
        overviewResponse.value?.balanceSummary?.let {
            navigateTo(QuameraWalletBalanceSummaryViewModel.EntryDataObject(it))
        }
    }

    /**
     * Reports the event, then shows a hint dialog. Its tag handler is derived from the staffer
     * overview's faqUrl and is null when that response or its faqUrl is null.
     */
    internal fun onStafferBalanceHintClicked() {
        reportEvent(eventAction = "infotip_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.quamera_wallet_how_we_calculate_your_total),
                hint = getString(R.string.quamera_wallet_staffer_balance_hint),
                onHintTagClicked = overviewResponseNew.value?.faqUrl?.let { faqUrl ->
                    StringUtils.letNotEmpty(faqUrl) { { _, _ -> } }
                }
            )
        )
    }

    /**
     * Reports which history tab was chosen, then switches the short list to it.
     */
    internal fun onOverviewHistoryTabClicked(tab: HistoryShortListParams.HistoryTab) {
        when (tab) {
            HistoryShortListParams.HistoryTab.TRANSACTIONS -> {
                reportEvent(eventAction = "transactions_clicked")
            }

            HistoryShortListParams.HistoryTab.PAYOUTS -> {
                reportEvent(eventAction = "payouts_clicked")
            }
        }
        selectedOverviewHistoryTab.value = tab
    }

    /**
     * Accounts blocked by customer support go to the restricted access screen. Otherwise the
     * Stripe account decides the destination: TURNED_OFF starts the KYC intro, and any other
     * status opens the account details.
     */
    internal fun onNonKycBannerClicked() {
        reportEvent(eventAction = "kyc_banner_clicked")
        when (data.posSettings.payByAppStatus) {
            PosPayByAppStatus.BLOCKED_BY_CS -> {
                navigateTo(PaymentsRestrictedAccessViewModel.EntryDataObject())
            }

            else -> {
                getOrRequestStripeAccountIfNeeded { stripeAccount ->
                    when (stripeAccount.status) {
                        StripeKycStatus.TURNED_OFF -> {
                            navigateTo(
                                entryDataObject = KycIntroNavigatorViewModel.EntryDataObject(
                                    accountTokenRequired = data.posSettings.stripeAccountTokensEnabled
                                )
                            )
                        }

                        else -> {
                            navigateToStripeAccountDetails()
                        }
                    }
                }
            }
        }
    }

    /**
     * Account details are fetched on first use and cached, so repeated banner clicks reuse them.
     */
    private fun navigateToStripeAccountDetails() {
        getOrRequestStripeAccountDetails {
            navigateTo(StripeAccountDetailsViewModel.EntryDataObject(stripeAccountDetails = it))
        }
    }

    /**
     * Takes the first notification for the position and shows it only when copy, buttonCopy, style
     * and target are all non-null; otherwise the slot stays empty. For example, a TOP notification
     * with a null target yields null.
     */
    private fun getNotificationAndCreateParams(
        notifications: List<QuameraWalletNotification>,
        position: QuameraWalletNotificationPosition,
    ): Notification? {
        return notifications.find { it.position == position }?.let {
            safeLet(it.copy, it.buttonCopy, it.style, it.target) { copy, buttonCopy, style, target ->
                createNotificationParams(
                    notification = it,
                    position = position,
                    copy = copy,
                    buttonCopy = buttonCopy,
                    style = style,
                    target = target,
                )
            }
        }
    }

    /**
     * Opens no-show protection with the current POS settings and a fixed entrance path for
     * analytics on that screen.
     */
    internal fun onNoShowProtectionFastActionButtonClicked() {
        reportEvent(eventAction = "nsp_clicked")
        navigateTo(
            PosNoShowProtectionViewModel.EntryDataObject(
                posSettings = data.posSettings,
                entrancePath = "quamera_wallet_overview",
            )
        )
    }

    /**
     * Nothing opens if the status request fails or returns no status.
     */
    internal fun onQuameraGiftCardsFastActionButtonClicked() {
        reportEvent(eventAction = "bgc_clicked")
        getOrRequestQuameraGiftCardsStatus {
            navigateTo(
                QuameraGiftCardsAboutViewModel.EntryDataObject(
                    quameraGiftCardsStatus = it,
                    stripeAccountTokensEnabled = data.posSettings.stripeAccountTokensEnabled,
                )
            )
        }
    }

    /**
     * Uses the cached or fetched Stripe account to fill the fast payout screen, including whether
     * it should request the fast payout balance for this KYC status.
     */
    internal fun onFastPayoutFastActionButtonClicked() {
        reportEvent(eventAction = "fast_payout_clicked")
        getOrRequestStripeAccountIfNeeded { stripeAccount ->
            navigateTo(
                FastPayoutMainScreenViewModel.EntryDataObject(
                    fastPayoutsStatus = stripeAccount.fastPayoutsStatus,
                    closestPayoutAsDate = stripeAccount.closestFastPayoutAsDate,
                    shouldRequestFastPayoutBalance = FastPayoutsUtils.shouldRequestFastPayoutBalance(
                        stripeKycStatus = stripeAccount.status,
                    ),
                )
            )
        }
    }

    /**
     * The promo dialog is shown only when the account holder's Stripe data explicitly says the
     * celebration screen was not shown, and the promo feature is accessible. A missing stripe
     * block or a null flag counts as shown.
     */
    internal fun onTapToPayFastActionButtonClicked() {
        reportEvent(eventAction = "ttp_clicked")
        getOrRequestStripeAccountHolderIfNeeded { accountHolder ->
            val tapToPayShouldBeShown = (accountHolder.stripe?.tapToPayCelebrationScreenShown == false) &&
                    isAccessible(AccessLevelUtils.Feature.TAP_TO_PAY_PROMO_DIALOG)
            navigateTo(
                StripeTapToPayDashboardViewModel.EntryDataObject(
                    shouldShowPromoDialog = tapToPayShouldBeShown
                )
            )
        }
    }

    /**
     * Opens the staffer payouts introduction; the TEAM tab never becomes the selected tab.
     */
    internal fun onTeamPayoutsClicked() {
        navigateTo(StafferPayoutsIntroductionViewModel.EntryDataObject())
    }

    /**
     * Opens settings in the PAYOUT_ACCOUNTS variant with the same analytics snapshot as the more
     * icon.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onPayoutAccountsMoreClicked() {
        navigateTo(
            QuameraWalletSettingsViewModel.EntryDataObject(
                variant = QuameraWalletSettingsViewModel.EntryDataObject.Variant.PAYOUT_ACCOUNTS,
                analyticsParams = createAnalyticParams()
            )
        )
    }

    /**
     * Opens the full history tab matching the short list currently shown, loading its first page
     * on the first visit.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onGoToHistoryClicked() {
        when (selectedOverviewHistoryTab.value) {
            HistoryShortListParams.HistoryTab.TRANSACTIONS -> {
                reportEvent(
                    eventAction = "transaction_history_clicked"
                )
                selectTabAndCheckIfShouldRequestAnyData(tab = QuameraWalletTab.TRANSACTIONS)
            }

            HistoryShortListParams.HistoryTab.PAYOUTS -> {
                reportEvent(eventAction = "payout_history_clicked")
                selectTabAndCheckIfShouldRequestAnyData(tab = QuameraWalletTab.PAYOUTS)
            }
        }
    }

    /**
     * Sets the tab before the checks, because both checks read selectedTab. Each check starts a
     * first-page request only for its own tab and only on the first visit (page 0), so returning
     * to a tab keeps its loaded list.
     */
    private fun selectTabAndCheckIfShouldRequestAnyData(tab: QuameraWalletTab) {
        selectedTab.value = tab
        requestPayoutsIfNeeded()
        requestTransactionsIfNeeded()
    }

    /**
     * The analytics payload carries the current banners, the overview response and "personal" or
     * "business" depending on the wallet mode.
     */
    internal fun reportEvent(eventAction: String) {
        analyticsResolver.reportQuameraWalletAction(
            eventAction = eventAction,
            entrancePath = data.entrancePath,
            topNotificationBannerShown = getTopNotificationBannerShown(overviewResponse.value),
            middleNotificationBannerShown = getMiddleNotificationBannerShown(),
            overviewResponse = overviewResponse.value,
            walletType = if (data.forStaffers) "personal" else "business"
        )
    }

    /**
     * A snapshot taken when settings are opened; it does not follow later changes.
     */
    private fun createAnalyticParams() = QuameraWalletSettingsViewModel.AnalyticsParams(
        entrancePath = data.entrancePath,
        topNotificationBannerShown = getTopNotificationBannerShown(overviewResponse.value),
        middleNotificationBannerShown = getMiddleNotificationBannerShown(),
        overviewResponse = overviewResponse.value
    )

    /**
     * Null before the business overview loads, "not_kyced" when the non-KYC banner takes the top
     * slot, and otherwise the analyticValue of the first TOP notification. This is the same
     * precedence as createAdvancedOverviewState.
     */
    private fun getTopNotificationBannerShown(overviewResponse: QuameraWalletOverviewResponse?): String? {
        if (overviewResponse == null) {
            return null
        }
        if (shouldShowBannerForNonKycUser()) {
            return "not_kyced"
        }
        return notifications.value.find { it.position == QuameraWalletNotificationPosition.TOP }?.analyticValue
    }

    /**
     * Unlike the rendered slot, this check does not require the notification's copy, button copy,
     * style or target.
     */
    private fun getMiddleNotificationBannerShown(): String? {
        return notifications.value
            .find { it.position == QuameraWalletNotificationPosition.MIDDLE }
            ?.analyticValue
    }

    /**
     * Calls back at once with a cached account. Otherwise it fetches the account by business id,
     * caches it and calls back.
     */
    private fun getOrRequestStripeAccountIfNeeded(
        callback: (StripeAccountResponse) -> Unit
    ) {
        stripeAccount?.let {
            callback(it)
            return
        }

        // Only a successful response is cached and passed on. No error handler is given here, so
        // on failure the callback does not run.
        getRequestEndpoint<StripeAccountRequest>().get(
            cacheResolver.getBusinessId()
        ).resolve(onSuccess = { stripeAccountResponse ->
            stripeAccount = stripeAccountResponse
            callback(stripeAccountResponse)
        })
    }

    /**
     * Same cache-or-fetch pattern for account details, keyed by business id, with only success
     * caching and calling back.
     */
    private fun getOrRequestStripeAccountDetails(
        callback: (StripeAccountDetailsResponse) -> Unit
    ) {
        stripeAccountDetails?.let {
            callback(it)
            return
        }

        getRequestEndpoint<StripeAccountDetailsRequest>().get(
            cacheResolver.getBusinessId()
        ).resolve(onSuccess = { stripeAccountDetailsResponse ->
            stripeAccountDetails = stripeAccountDetailsResponse
            callback(stripeAccountDetailsResponse)
        })
    }

    /**
     * The response's settings may be null. They are stored as they are and the callback runs only
     * when they are non-null, so a null result makes the next click request again.
     */
    private fun getOrRequestStripeAccountHolderIfNeeded(callback: (AccountHolderSettings) -> Unit) {
        accountHolderSettings?.let {
            callback(it)
            return
        }

        getRequestEndpoint<AccountHolderSettingsRequest>()
            .get(cacheResolver.getBusinessId())
            .resolve(onSuccess = {
                accountHolderSettings = it.settings
                accountHolderSettings?.let(callback)
            })
    }

    /**
     * Same cache-or-fetch pattern; a null status is stored as null, so no navigation happens and
     * the next click requests again.
     */
    private fun getOrRequestQuameraGiftCardsStatus(callback: (QuameraGiftCardsStatus) -> Unit) {
        quameraGiftCardsStatus?.let {
            callback(it)
            return
        }

        getRequestEndpoint<QuameraGiftCardsStatusRequest>().get(
            cacheResolver.getBusinessId()
        ).resolve(onSuccess = {
            quameraGiftCardsStatus = it.status
            it.status?.let(callback)
        })
    }

    /**
     * Fires only on the first visit to the transactions tab: page 0 becomes 1, and the first
     * page's success turns the Loading state into results.
     */
    private fun requestTransactionsIfNeeded() {
        if (selectedTab.value == QuameraWalletTab.TRANSACTIONS && transactionsPage == 0) {
            transactionsPage = 1
            requestTransactionsForHistory(callback = {
                historyTransactionsRequested.value = true
            })
        }
    }

    /**
     * The business overview calls this without dates; the staffer overview passes its period so
     * the short list matches it. It shows no loader, and any failure closes the screen, even on a
     * reload after a period change.
     */
    internal fun requestTransactionsForOverview(dateFrom: Calendar? = null, dateTo: Calendar? = null) {
        requestTransactions(
            page = 1,
            pageSize = SHORT_HISTORY_PAGE_SIZE,
            dateFrom = dateFrom,
            dateTo = dateTo,
            callback = {
                overviewTransactions.value = it.transactions ?: emptyList()
            },
            showLoader = false,
            errorCallback = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * The callback runs after success and failure alike, so a failed notifications request still
     * lets the overview lists load; on failure the previous notifications stay.
     */
    private fun requestNotificationsIfNeeded(callback: () -> Unit = {}) {
        getRequestEndpoint<QuameraWalletNotificationsRequest>().get(
            cacheResolver.getBusinessId()
        ).resolve(
            onSuccess = {
                notifications.value = it.notifications ?: emptyList()
                callback()
            },
            onError = { callback() }
        )
    }

    /**
     * Fires only on the first visit to the payouts tab, moving page 0 to 1 and clearing the
     * Loading state once the first page succeeds.
     */
    private fun requestPayoutsIfNeeded() {
        if (selectedTab.value == QuameraWalletTab.PAYOUTS && payoutsPage == 0) {
            payoutsPage = 1
            requestPayoutsForHistory(callback = {
                initialHistoryPayoutsRequested.value = true
            })
        }
    }

    /**
     * Loads the business overview's five latest payouts without a loader; a failure closes the
     * screen.
     */
    internal fun requestPayoutsForOverview() {
        requestPayouts(
            page = 1,
            pageSize = SHORT_HISTORY_PAGE_SIZE,
            callback = {
                overviewPayouts.value = it.payouts ?: emptyList()
            },
            showLoader = false,
            errorCallback = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * Appends each page's payouts. If the first page fails the screen closes; on a later page the
     * counter steps back so the next scroll retries that page. For example, if page 3 fails,
     * payoutsPage returns to 2 and the next scroll asks for page 3 again.
     */
    private fun requestPayoutsForHistory(callback: () -> Unit = {}) {
        arePayoutsRequesting = true
        requestPayouts(
            page = payoutsPage,
            callback = {
                hasNextPayoutsPage = it.hasNextPage
                arePayoutsRequesting = false
                historyPayouts.value += it.payouts ?: emptyList()

                callback()
            },
            errorCallback = {
                if (payoutsPage == 1) {
                    finishWithResult(ExitDataObject())
                } else {
                    payoutsPage--
                }
                arePayoutsRequesting = false
            }
        )
    }

    /**
     * Thin wrapper over the payouts endpoint for the current business, with a default page size of
     * 20 and a loader unless showLoader is false.
     */
    private fun requestPayouts(
        page: Int,
        pageSize: Int = 20,
        callback: (QuameraWalletPayoutsResponse) -> Unit,
        showLoader: Boolean = true,
        errorCallback: () -> Unit = {}
    ) {
        getRequestEndpoint<QuameraWalletPayoutsRequest>().get(
            businessId = cacheResolver.getBusinessId(),
            pageNumber = page,
            resultsPerPage = pageSize
        ).resolve(
            onSuccess = callback,
            showProgress = showLoader,
            onError = { errorCallback() }
        )
    }

    /**
     * Sends the filters as they are at call time, with date bounds only for CUSTOM ranges. On
     * failure the counter steps back only if no reset changed it meanwhile; for example, a failed
     * page 4 with the counter still at 4 sets it to 3. A failure while the counter is 1 closes the
     * screen.
     */
    private fun requestTransactionsForHistory(callback: () -> Unit = {}) {
        val isCustomDateRange = selectedDateRange == QuameraWalletDateRange.CUSTOM
        val tmpTransactionsPage = transactionsPage
        areTransactionsRequesting = true
        requestTransactions(
            page = tmpTransactionsPage,
            dateRange = selectedDateRange,
            dateFrom = if (isCustomDateRange) customDateFrom else null,
            dateTo = if (isCustomDateRange) customDateTo else null,
            valueFrom = transactionsValueFrom,
            valueTo = transactionsValueTo,
            flowType = selectedTransactionsFlowType,
            types = selectedTransactionTypes,
            statuses = selectedTransactionStatuses,
            callback = {
                hasNextTransactionsPage = !it.next.isNullOrEmpty()
                areTransactionsRequesting = false
                historyTransactions.value += it.transactions ?: emptyList()

                callback()
            },
            errorCallback = {
                if (transactionsPage == 1) {
                    finishWithResult(ExitDataObject())
                } else if (transactionsPage == tmpTransactionsPage) {
                    transactionsPage--
                }
                areTransactionsRequesting = false
            }
        )
    }

    /**
     * Dates are sent as date-only strings, and type and status lists are converted by
     * QuameraWalletUtils. Null filters are passed through unchanged.
     */
    private fun requestTransactions(
        page: Int,
        pageSize: Int = 20,
        dateRange: QuameraWalletDateRange? = null,
        dateFrom: Calendar? = null,
        dateTo: Calendar? = null,
        valueFrom: Double? = null,
        valueTo: Double? = null,
        flowType: QuameraWalletTransactionFlowType = QuameraWalletTransactionFlowType.ALL,
        types: List<QuameraWalletTransactionType>? = null,
        statuses: List<QuameraWalletTransactionStatus>? = null,
        callback: (QuameraWalletTransactionsResponse) -> Unit,
        showLoader: Boolean = true,
        errorCallback: () -> Unit = {}
    ) {
        getRequestEndpoint<QuameraWalletTransactionsRequest>().get(
            businessId = cacheResolver.getBusinessId(),
            pageNumber = page,
            resultsPerPage = pageSize,
            dateRange = dateRange,
            dateFrom = dateFrom?.let { DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE) },
            dateTo = dateTo?.let { DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE) },
            valueFrom = valueFrom,
            valueTo = valueTo,
            transactionFlowType = flowType,
            transactionTypes = QuameraWalletUtils.formatTransactionTypesForRequest(types),
            transactionStatuses = QuameraWalletUtils.formatTransactionStatusesForRequest(statuses)
        ).resolve(
            onSuccess = callback,
            showProgress = showLoader,
            onError = { errorCallback() }
        )
    }

    /**
     * Only a successful response replaces the buttons; a null list becomes empty.
     */
    private fun requestStafferFastActionButtons() {
        getRequestEndpoint<QuameraWalletFastActionButtonsRequest>()
            .get(businessId = getBusinessId())
            .resolve(onSuccess = {
                fastActionButtons.value = it.actionButtons ?: emptyList()
            })
    }

    /**
     * Staffer mode reports view_opened before its request, while business mode reports it only
     * after the overview and notifications requests finish. Both modes close the screen on failure
     * only for the initial load.
     */
    private fun requestOverviewData(initialLoad: Boolean = false) {
        if (data.forStaffers) {
            if (initialLoad) {
                reportEvent(eventAction = "view_opened")
            }
            // Reads the range once so the overview and its short transaction list use the same
            // dates.
            val (dateFrom, dateTo) = dateFromAndDateTo.value
            getRequestEndpoint<QuameraWalletOverviewRequestNew>().get(
                businessId = getBusinessId(),
                dateFrom = DateFormatUtils.formatAsString(dateFrom, DateFormatUtils.FORMAT_ONLY_DATE),
                dateTo = DateFormatUtils.formatAsString(dateTo, DateFormatUtils.FORMAT_ONLY_DATE)
            ).resolve(
                onSuccess = {
                    overviewResponseNew.value = it
                    requestTransactionsForOverview(dateFrom = dateFrom, dateTo = dateTo)
                    requestStafferFastActionButtons()
                },
                onError = {
                    if (initialLoad) {
                        // On later reloads a failure is ignored and the previously loaded overview
                        // stays on screen.
                        finishWithResult(ExitDataObject())
                    }
                },
            )
        } else {
            getRequestEndpoint<QuameraWalletOverviewRequest>().get(
                businessId = cacheResolver.getBusinessId()
            ).resolve(
                onSuccess = {
                    overviewResponse.value = it
                    requestNotificationsIfNeeded {
                        if (initialLoad) {
                            reportEvent(eventAction = "view_opened")
                        }
                        requestTransactionsForOverview()
                        requestPayoutsForOverview()
                    }
                },
                onError = {
                    if (initialLoad) {
                        finishWithResult(ExitDataObject())
                    }
                }
            )
        }
    }

    /**
     * Lifecycle of a history list: Loading until the first page arrives, then NoResults or grouped
     * Results.
     */
    sealed interface HistoryListState {

        data object Loading : HistoryListState

        data class NoResults(
            val mode: HistoryListEmptyStateMode,
        ) : HistoryListState

        data class Results(
            val sectionsParams: List<HistorySectionParams>,
        ) : HistoryListState
    }

    /**
     * Screen state for the selected tab: an overview variant, the transactions history with its
     * filter badges, or the payouts history.
     */
    sealed interface State {

        sealed interface Overview {
            /**
             * Shared by both overview variants so the screen can render the header card and short
             * list without knowing the variant.
             */
            val overviewHeaderCardParams: OverviewHeaderCardParams?
            val historyShortListParams: HistoryShortListParams?

            fun asAdvanced(): Advanced? {
                // Safe casts that return null for the other variant, so the screen can render
                // variant-specific parts.
                return this as? Advanced
            }

            fun asStaffer(): Staffer? {
                return this as? Staffer
            }

            /**
             * Business overview with notification slots and payout accounts; any part may be null.
             */
            data class Advanced(
                val topNotification: Notification?,
                val middleNotification: Notification?,
                val payoutAccountsParams: PayoutAccountsParams?,
                override val overviewHeaderCardParams: OverviewHeaderCardParams?,
                override val historyShortListParams: HistoryShortListParams?,
            ) : Overview

            /**
             * Staffer overview with a period selector instead of notifications and payout
             * accounts.
             */
            data class Staffer(
                val periodSelectorParams: PeriodSelectorParams?,
                override val overviewHeaderCardParams: OverviewHeaderCardParams?,
                override val historyShortListParams: HistoryShortListParams?,
            ) : Overview
        }

        /**
         * Transactions tab: filter badges plus the paged list state.
         */
        data class Transactions(
            val searchBadgesParams: TransactionsSearchBadgesParams,
            val listState: HistoryListState,
        ) : State

        /**
         * Payouts tab: only a list state, since payouts have no filters.
         */
        data class Payouts(
            val listState: HistoryListState,
        ) : State
    }

    /**
     * Banner kinds an overview notification slot can render; the non-KYC banner always uses
     * MarketingBanner.
     */
    sealed interface Notification {

        data class MarketingBanner(
            val params: MarketingBannerParams,
        ) : Notification

        data class Alert(
            val params: AlertParams
        ) : Notification

        data class InfoBanner(
            val params: InfoBannerParams,
        ) : Notification
    }

    /**
     * Entry order matters: selectedTabIndex relies on the ordinals matching the positions in the
     * business tab list. Only TEAM shows an indicator.
     */
    enum class QuameraWalletTab(
        val labelResId: Int,
        val indicatorVisible: Boolean = false,
    ) {
        OVERVIEW(R.string.quamera_wallet_overview),
        TRANSACTIONS(R.string.pos_cash_registers_transactions),
        PAYOUTS(R.string.kyc_payouts),
        TEAM(
            labelResId = R.string.payments_quamera_wallet_staffer_payouts_team_tab_title,
            indicatorVisible = true,
        ),
    }

    /**
     * Inputs fixed for the screen's lifetime. The optional Stripe account and account holder
     * settings spare their first requests when given.
     */
    class EntryDataObject(
            val forStaffers: Boolean,
            val posSettings: PosSettings,
            val stripeAccount: StripeAccountResponse? = null,
            val accountHolderSettings: AccountHolderSettings? = null,
            val entrancePath: AnalyticsConstants.QuameraWalletEntrancePath,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.QUAMERA_WALLET
    )

    /**
     * Result carries no data; it is returned on back and when a required load fails.
     */
    class ExitDataObject : BaseExitDataObject()
}
