/*
 * Drives the financial center screen. start stores the entry data and requests the overview once.
 * The exposed state is rebuilt from three flows: the selected top tab, the overview response and
 * the selected transactions sub-tab. The overview builders pass action callbacks into the balance
 * parameters. Those callbacks lead to navigation handlers, which reuse a cached account, account
 * holder settings or gift card status, or request and cache it before navigating.
 */
package net.quamera.business.mvvm.financialcenter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.data.KYCIntroType
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsStatusRequest
import net.quamera.business.lib.connection.request.business.financialcenter.FinancialCenterOverviewRequest
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsStatusResponse
import net.quamera.business.lib.connection.response.business.financialcenter.FinancialCenterOverviewResponse
import net.quamera.business.lib.connection.response.business.pos.AccountHolderSettings
import net.quamera.business.lib.connection.response.business.pos.AccountHolderSettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.financialcenter.FinancialCenterKycStatus
import net.quamera.business.lib.data.financialcenter.FinancialCenterPayoutDetails
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsAboutViewModel
import net.quamera.business.mvvm.fastpayouts.FastPayoutMainScreenViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.mvvm.pos.noshowprotection.PosNoShowProtectionViewModel
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayDashboardViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.views.create
import net.quamera.business.views.compose.financialcenter.BalanceAndFastActionButtonsTabParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.utils.QuameraColor

class FinancialCenterViewModel : BaseViewModel<FinancialCenterViewModel.EntryDataObject>() {

    /**
     * Assigned only in start. Every handler that reads it (non-KYC banner, no-show protection,
     * gift cards) must run after start, otherwise the lateinit access throws.
     */
    private lateinit var posSettings: PosSettings
    // Cached values, requested lazily when not passed in or not loaded yet
    private var stripeAccount: StripeAccountResponse? = null
    /**
     * Filled from the entry data or from the first successful request. A response whose settings
     * are null stores null, so the next tap requests again.
     */
    private var accountHolderSettings: AccountHolderSettings? = null
    /**
     * Never supplied by the entry data, so the first gift cards tap always goes to the network.
     */
    private var quameraGiftCardsStatus: QuameraGiftCardsStatus? = null
    /**
     * Together with the two flows below, this is the only input to state, so a change to any of
     * them rebuilds the visible state.
     */
    private val selectedTab = MutableStateFlow(FinancialCenterTab.OVERVIEW)
    private val overviewResponse = MutableStateFlow<FinancialCenterOverviewResponse?>(null)
    private val selectedTransactionsTab = MutableStateFlow(State.Transactions.Tab.TRANSACTIONS)

    /**
     * Exposes the enum ordinal, so OVERVIEW maps to 0 and TRANSACTIONS to 1. Reordering
     * FinancialCenterTab changes which index the view sees.
     */
    val selectedTabIndex: StateFlow<Int> = selectedTab.mapAsStateInViewModelScope(FinancialCenterTab.OVERVIEW.ordinal) { it.ordinal }
    /**
     * Starts as null. On the overview tab it stays null until overviewResponse is set. The
     * transactions state does not depend on the response, so that tab renders even while the
     * overview is still loading or absent.
     */
    val state: StateFlow<State?> = combineAsStateInViewModelScope(selectedTab, overviewResponse, selectedTransactionsTab, null) { tab, response, transactionsTab ->
        when (tab) {
            FinancialCenterTab.OVERVIEW -> createOverviewState(response)
            FinancialCenterTab.TRANSACTIONS -> createTransactionState(transactionsTab)
        }
    }

    override fun backPressed() {
        // The exit object carries no data; it only closes the screen.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        posSettings = data.posSettings
        stripeAccount = data.stripeAccount
        accountHolderSettings = data.accountHolderSettings

        // Runs once per start. Its result lands in overviewResponse, which makes state recompute.
        requestOverviewData()
    }

    fun onTabSelected(tab: FinancialCenterTab) {
        selectedTab.value = tab
    }

    fun onHintClicked() {
        // No action yet
    }

    fun onPayoutAccountMoreClicked() {
        // No action yet
    }

    fun onNonKycBannerClicked() {
        // Only accountTokenRequired of the built type is forwarded, and it derives solely from the
        // stored POS settings flag.
        val type = KYCIntroType.Stripe(posSettings.stripeAccountTokensEnabled)
        navigateTo(KycIntroNavigatorViewModel.EntryDataObject(type.accountTokenRequired))
    }

    fun onTransactionsTabClicked(tab: State.Transactions.Tab) {
        selectedTransactionsTab.value = tab
    }

    private fun createOverviewState(overviewResponse: FinancialCenterOverviewResponse?): State.Overview? {
        // run on a null response returns null, which is how state stays null before loading.
        return overviewResponse?.run {
            State.Overview(
                nonKycBannerVisible = kycStatus == FinancialCenterKycStatus.INACTIVE,
                balanceAndFastActionButtonsTabParams = createBalanceAndFastActionButtonsParams(overviewResponse),
                payoutDetailsParams = createPayoutDetailsParams(payoutDetails),
            )
        }
    }

    private fun createTransactionState(tab: State.Transactions.Tab): State.Transactions {
        return State.Transactions(
            selectedTabIndex = tab.ordinal
        )
    }

    private fun createBalanceAndFastActionButtonsParams(
        overviewResponse: FinancialCenterOverviewResponse,
    ): BalanceAndFastActionButtonsTabParams? {
        // Handlers are passed as function references, so the balance tab's buttons call back into
        // this view model's navigation methods.
        return BalanceAndFastActionButtonsTabParams.create(
            overviewResponse,
            ::onBalanceHintClicked,
            ::navigateToFastPayoutsDashboard,
            ::navigateToNoShowProtectionSettings,
            ::navigateToTapToPayDashboard,
            ::navigateToQuameraGiftCardsAboutPage,
        )
    }

    private fun createPayoutDetailsParams(payoutDetails: FinancialCenterPayoutDetails?): State.Overview.PayoutDetailsParams? {
        return payoutDetails?.run {
            // A null list of payout methods becomes an empty list rather than skipping the
            // section.
            val accountsParams = payoutMethods.orEmpty().map { payoutMethod ->
                ListingBasicParams.create(payoutMethod, resourcesResolver)
            }

            // The raw date goes through StringUtils.orDash before formatting. The <b> tags make
            // the value render bold.
            val nextPayoutDate = StringUtils.formatSafe("Next payout: <b>%s</b>", StringUtils.orDash(this.nextPayoutDate))
            // Text and colour both come from payoutsActive, so they always agree: active with a
            // positive colour, inactive with a negative one.
            val payoutStatusParams = StringUtils.formatSafe("Payout status: <b>%s</b>", getPayoutsStatusText(this)).let { text ->
                State.Overview.PayoutDetailsParams.PayoutStatusParams(
                    text = text,
                    color = getPayoutsStatusColor(this),
                )
            }

            // Because run is inline, this return exits createPayoutDetailsParams directly rather
            // than only the lambda.
            return State.Overview.PayoutDetailsParams(
                accountsParams = accountsParams,
                nextPayoutDate = nextPayoutDate,
                payoutStatusParams = payoutStatusParams,
            )
        }
    }

    // region Navigation

    private fun onBalanceHintClicked() {
        // Nothing happens if the overview has not loaded yet or carries no balance summary.
        overviewResponse.value?.balanceSummary?.let { balanceSummary ->
            navigateTo(FinancialCenterBalanceSummaryViewModel.EntryDataObject(balanceSummary))
        }
    }

    private fun navigateToNoShowProtectionSettings() {
        // The fixed entrance path tells the next screen it was opened from here.
        navigateTo(
            PosNoShowProtectionViewModel.EntryDataObject(
                posSettings = posSettings,
                entrancePath = "financial_center"
            )
        )
    }

    private fun navigateToFastPayoutsDashboard() {
        // The navigation is deferred until an account is available, either cached or fetched.
        getOrRequestStripeAccountIfNeeded { stripeAccount ->
            navigateTo(
                FastPayoutMainScreenViewModel.EntryDataObject(
                    fastPayoutsStatus = stripeAccount.fastPayoutsStatus,
                    closestPayoutAsDate = stripeAccount.closestFastPayoutAsDate,
                    shouldRequestFastPayoutBalance = FastPayoutsUtils.shouldRequestFastPayoutBalance(stripeAccount.status),
                )
            )
        }
    }

    private fun navigateToTapToPayDashboard() {
        getOrRequestStripeAccountHolderIfNeeded { accountHolderSettings ->
            val shouldShowCelebrationDialog = accountHolderSettings.stripe?.tapToPayCelebrationScreenShown == false

            // The promo dialog also needs access to the promo feature, so both conditions must
            // hold.
            navigateTo(
                StripeTapToPayDashboardViewModel.EntryDataObject(
                    shouldShowPromoDialog = shouldShowCelebrationDialog &&
                        isAccessible(AccessLevelUtils.Feature.TAP_TO_PAY_PROMO_DIALOG),
                )
            )
        }
    }

    private fun navigateToQuameraGiftCardsAboutPage() {
        // If the fetched status is null, the callback never fires and no navigation happens.
        getOrRequestQuameraGiftCardsStatus { status ->
            navigateTo(
                QuameraGiftCardsAboutViewModel.EntryDataObject(
                    quameraGiftCardsStatus = status,
                    stripeAccountTokensEnabled = posSettings.stripeAccountTokensEnabled,
                )
            )
        }
    }

    //endregion

    // region Requests

    private fun getOrRequestStripeAccountIfNeeded(callback: (StripeAccountResponse) -> Unit) = stripeAccount?.let(callback) ?: run {
        // When cached, let returns Unit, which is non-null, so the request branch is skipped and
        // the callback runs immediately. Otherwise the callback runs only after a successful
        // response. No onError is given here.
        resolve(
            request = getRequestEndpoint(StripeAccountRequest::class.java).get(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { response -> stripeAccount = response; callback(response) }
        )
    }

    private fun getOrRequestStripeAccountHolderIfNeeded(callback: (AccountHolderSettings) -> Unit) = accountHolderSettings?.let(callback) ?: run {
        // The settings are cached even when null, and the callback runs only when they are
        // non-null.
        resolve(
            request = getRequestEndpoint(AccountHolderSettingsRequest::class.java).get(
                businessId = cacheResolver.getBusinessId()
            ),
            onSuccess = { response: AccountHolderSettingsResponse -> accountHolderSettings = response.settings; accountHolderSettings?.let(callback) },
        )
    }

    private fun getOrRequestQuameraGiftCardsStatus(callback: (QuameraGiftCardsStatus) -> Unit) = quameraGiftCardsStatus?.let(callback) ?: run {
        // Mirrors the account holder logic: the status is stored even if null and passed on only
        // when present.
        resolve(
            request = getRequestEndpoint(QuameraGiftCardsStatusRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: QuameraGiftCardsStatusResponse -> quameraGiftCardsStatus = response.status; response.status?.let(callback) },
        )
    }

    private fun requestOverviewData() {
        // A failed overview request closes the screen through backPressed, so the user never sees
        // an empty overview.
        resolve(
            request = getRequestEndpoint(FinancialCenterOverviewRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
            ),
            onSuccess = { response: FinancialCenterOverviewResponse -> overviewResponse.value = response },
            onError = { backPressed() },
        )
    }

    //endregion

    private fun getPayoutsStatusText(payoutDetails: FinancialCenterPayoutDetails): String {
        // The label comes from string resources, while the surrounding template above is a fixed
        // literal.
        return getString(if (payoutDetails.payoutsActive) R.string.active else R.string.inactive)
    }

    private fun getPayoutsStatusColor(payoutDetails: FinancialCenterPayoutDetails): QuameraColor {
        return if (payoutDetails.payoutsActive) QuameraColor.ContentPositive else QuameraColor.ContentNegative
    }

    /**
     * The account fields default to null, so callers can omit them and the handlers will fetch
     * them on demand.
     */
    class EntryDataObject(
        val posSettings: PosSettings,
        val stripeAccount: StripeAccountResponse? = null,
        val accountHolderSettings: AccountHolderSettings? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FINANCIAL_CENTER)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Ordinal order matters because selectedTabIndex is derived from it.
     */
    enum class FinancialCenterTab {
        OVERVIEW, TRANSACTIONS
    }

    /**
     * The view receives exactly one variant at a time, chosen by the selected top tab.
     */
    sealed interface State {
        /**
         * All nested parameters may be null when the response lacks balance or payout data.
         */
        data class Overview(
            val nonKycBannerVisible: Boolean,
            val balanceAndFastActionButtonsTabParams: BalanceAndFastActionButtonsTabParams?,
            val payoutDetailsParams: PayoutDetailsParams?,
        ) : State {
            data class PayoutDetailsParams(
                val accountsParams: List<ListingBasicParams>,
                val nextPayoutDate: String,
                val payoutStatusParams: PayoutStatusParams,
            ) {
                data class PayoutStatusParams(
                    val text: String,
                    val color: QuameraColor,
                )
            }
        }

        data class Transactions(
            val selectedTabIndex: Int,
        ) : State {
            /**
             * Its ordinal becomes Transactions.selectedTabIndex: TRANSACTIONS is 0 and PAYOUTS is
             * 1.
             */
            enum class Tab {
                TRANSACTIONS,
                PAYOUTS,
            }
        }
    }
}
