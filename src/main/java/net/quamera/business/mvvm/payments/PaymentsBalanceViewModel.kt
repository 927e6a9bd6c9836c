/*
 * Drives a payments balance screen from a Stripe account, taken from the entry data or requested
 * when absent. Once the account is known, it fetches the fast-payout available balance and due
 * date (only when the account status allows it) and the first page of payout history. Results are
 * published as Compose state. Scrolling loads further history pages of 20, and an OK result from
 * the fast payout screen reloads the balance and restarts the history at page 1. A failed account
 * request, balance request or first history page closes the screen, and payoutSettingsUpdated is
 * carried into the exit result.
 */
package net.quamera.business.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutAvailableBalanceResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsPayoutsHistoryResponse
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutDetails
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutStatus
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.fastpayouts.FastPayoutMainScreenViewModel
import net.quamera.business.mvvm.fastpayouts.FastPayoutsPayoutDetailsViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PaymentsBalanceViewModel : BaseViewModel<PaymentsBalanceViewModel.EntryDataObject>() {

    /**
     * Stays empty until a balance response carries instantAvailable, and is also empty when no
     * currency was cached.
     */
    var pendingBalance: String by mutableStateOf("")
    /**
     * Set only in the balance success callback, so it stays false when the balance is never
     * requested.
     */
    var fastPayoutVisible: Boolean by mutableStateOf(false)
    var pendingBalanceDescription: String by mutableStateOf("")
    var payoutDueDate: String by mutableStateOf("")
    /**
     * A List while loading or holding rows; replaced by Empty when a history response reports a
     * count of zero.
     */
    var listState: ListState by mutableStateOf(ListState.List())

    /**
     * Read once in start; when null, every formatted amount becomes an empty string.
     */
    private var currency: Currency? = null
    /**
     * Copied from the fast payout screen's exit data and returned to the caller through
     * backPressed.
     */
    private var payoutSettingsUpdated: Boolean = false
    private var stripeAccount: StripeAccountResponse? = null
    /**
     * One-based index of the last requested history page: advanced by scrolling, rolled back to
     * page - 1 on failure and reset to 1 on refresh.
     */
    private var currentPage = 1
    /**
     * Total payout count from the latest history response, compared against the loaded row count
     * to decide whether another page exists.
     */
    private var allPayoutsCount = 0

    /**
     * payoutSettingsUpdated is recorded even when the result is not OK, but data is reloaded only
     * on an OK result. The reload shows the progress loader for the balance and restarts the
     * history at page 1, which clears the old rows.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is FastPayoutMainScreenViewModel.ExitDataObject) {
            payoutSettingsUpdated = data.payoutSettingsUpdated
            if (data.isResultOk()) {
                currentPage = 1
                requestFastPayoutPendingBalanceAndDueDate(true)
                requestPayoutsHistory(currentPage)
            }
        }
    }

    /**
     * Also used as the error handler for requests, so failures leave the screen with the current
     * payoutSettingsUpdated value.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(payoutSettingsUpdated))
    }

    /**
     * A Stripe account passed in the entry data skips the network request entirely.
     */
    override fun start(data: EntryDataObject) {
        currency = cacheResolver.getCurrency()
        data.stripeAccount?.let {
            handeStripeAccountResponse(it)
        } ?: requestStripeAccount()
    }

    // Loads the next page once the last loaded item is reached
    fun onScrollPositionChanged(position: Int) {
        (listState as? ListState.List)?.let { listState ->
            val loadedItemsCount = listState.items.size
            // The loader check stops duplicate requests while a page is in flight. Example: with
            // 20 rows loaded, position 19 gives 19 + 1 >= 20, and a total of 35 exceeds 20, so
            // page 2 is requested. With a total of exactly 20, no request is made.
            if (!listState.showListLoader && position + 1 >= loadedItemsCount && allPayoutsCount > loadedItemsCount) {
                // currentPage advances before the request runs and is rolled back if that page fails.
                requestPayoutsHistory(++currentPage)
            }
        }
    }

    /**
     * Before the account loads, every field passed here is null, and the balance flag is computed
     * from a null status.
     */
    fun onMakeFastPayoutClicked() {
        navigateTo(
            FastPayoutMainScreenViewModel.EntryDataObject(
                stripeAccount?.fastPayoutsStatus,
                stripeAccount?.closestFastPayoutAsDate,
                FastPayoutsUtils.shouldRequestFastPayoutBalance(stripeAccount?.status)
            )
        )
    }

    /**
     * Any failure of the account request closes the screen.
     */
    private fun requestStripeAccount() {
        resolve(
            request = getRequestEndpoint(StripeAccountRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                handeStripeAccountResponse(response)
            },
            onError = { backPressed() }
        )
    }

    /**
     * The account is stored before the history request because shouldShowFastPayoutOption reads it
     * to choose the payout method filter.
     */
    private fun handeStripeAccountResponse(stripeAccount: StripeAccountResponse) {
        this.stripeAccount = stripeAccount
        if (FastPayoutsUtils.shouldRequestFastPayoutBalance(stripeAccount.status)) {
            requestFastPayoutPendingBalanceAndDueDate()
        }
        requestPayoutsHistory(currentPage)
    }

    /**
     * Rows whose payoutId is zero or negative ignore clicks.
     */
    private fun onPayoutItemClicked(payout: FastPayoutsPayoutDetails) {
        if (payout.payoutId > 0) {
            navigateTo(
                FastPayoutsPayoutDetailsViewModel.EntryDataObject(
                    payoutId = payout.payoutId,
                    payoutMethod = payout.method
                )
            )
        }
    }

    /**
     * Builds one row: the formatted payout date, then the method/count/status description, with
     * the amount shown on the right.
     */
    private fun assignListing(payout: FastPayoutsPayoutDetails): ListingBasicParams {
        return ListingBasicParams(
            verticalPadding = ListingVerticalPadding.Dp16,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = localizationHelperResolver.formatMediumDateWithShortTime(
                        date = DateFormatUtils.formatAsDate(payout.payoutDate)
                    ),
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary
                ),
                line2 = TextParams.Basic(
                    text = formatPaymentDescription(
                        payout.method,
                        payout.transactionCount,
                        payout.status
                    ),
                    style = QuameraTextStyle.ParagraphS,
                    color = QuameraColor.ContentSecondary
                )
            ),
            additionalTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = currency?.parseDouble(payout.amount) ?: "",
                    style = QuameraTextStyle.LabelM
                )
            ),
            onClick = { onPayoutItemClicked(payout) }
        )
    }

    /**
     * The date is parsed with FORMAT_WITH_SECONDS; when parsing yields null, the result is an
     * empty string rather than a partial text.
     */
    private fun formatPayoutDueDate(dueDate: String): String {
        return DateFormatUtils.formatAsCalendar(dueDate, DateFormatUtils.FORMAT_WITH_SECONDS)?.let {
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.payments_balance_payouts_history_due_date),
                localizationHelperResolver.formatWeekDay(it.time, true),
                localizationHelperResolver.formatTimeWithTimeZone(it.time)
            )
        }.orEmpty()
    }

    private fun formatPaymentDescription(
        method: FastPayoutsPayoutMethod?,
        transactionCount: Int,
        status: FastPayoutsPayoutStatus?
    ): String {
        // Only FAST gets the two-part text of label and status. Every other method, null included,
        // gets the standard label, the transaction count and the status. For example, a count of 3
        // selects the plural form for 3 and formats 3 into it.
        return if (method == FastPayoutsPayoutMethod.FAST) {
            StringUtils.format2Values(
                value1 = resourcesResolver.getString(R.string.fast_payout),
                value2 = FastPayoutsUtils.getTextBasedOnTransactionStatus(
                    status,
                    resourcesResolver
                ),
                format = StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else {
            StringUtils.format3Values(
                value1 = resourcesResolver.getString(R.string.standard_payout),
                value2 = StringUtils.formatSafe(
                    resourcesResolver.getQuantityString(
                        R.plurals.plural_transaction,
                        transactionCount
                    ),
                    transactionCount
                ),
                value3 = FastPayoutsUtils.getTextBasedOnTransactionStatus(
                    status,
                    resourcesResolver
                ),
                format = StringUtils.Format3Values.DOT_WITH_SPACES
            )
        }
    }

    /**
     * showLoader is true only for the reload after returning from the fast payout screen; the
     * initial load shows no progress.
     */
    private fun requestFastPayoutPendingBalanceAndDueDate(showLoader: Boolean = false) {
        resolve(
            request = getRequestEndpoint(FastPayoutsRequests::class.java)
                .getAvailableBalance(cacheResolver.getBusinessId()),
            onSuccess = { response: FastPayoutAvailableBalanceResponse ->
                response.stripePayoutDueDate?.let {
                    // Each field is updated only when its value is present in the response, so a
                    // missing value keeps whatever was shown before.
                    payoutDueDate = formatPayoutDueDate(it)
                }
                response.instantAvailable?.let {
                    pendingBalance = currency?.parseDouble(it) ?: ""
                }
                fastPayoutVisible = shouldShowFastPayoutOption() && AccessLevelUtils.Feature.FAST_PAYOUT.isAccessible(cacheResolver)
                pendingBalanceDescription =
                    if (fastPayoutVisible) {
                        // The description follows fastPayoutVisible, which requires both
                        // shouldShowFastPayoutOption and access to the FAST_PAYOUT feature.
                        resourcesResolver.getString(R.string.payments_balance_your_balance_description)
                    } else {
                        resourcesResolver.getString(R.string.payments_balance_your_balance_description_standard)
                    }
            },
            showProgress = showLoader,
            onError = { backPressed() }
        )
    }

    /**
     * Page 1, or a state that is not a List, replaces the list with a fresh empty one so a reload
     * does not append to old rows. Later pages append to the existing list. The loader is raised
     * before the request starts.
     */
    private fun requestPayoutsHistory(page: Int) {
        if (listState !is ListState.List || page == 1) {
            listState = ListState.List()
        }
        (listState as ListState.List).showListLoader = true

        // Computed when the request is built, so it reflects the stripeAccount stored at that
        // moment.
        val payoutMethod = if (shouldShowFastPayoutOption()) null else FastPayoutsPayoutMethod.STANDARD

        resolve(
            request = getRequestEndpoint(FastPayoutsRequests::class.java).getPayoutsHistory(
                businessId = cacheResolver.getBusinessId(),
                page = page,
                pageSize = 20,
                method = payoutMethod // Hide fast payouts transactions for clients where fast payouts are hidden or not enabled in config.
            ),
            onSuccess = { response: FastPayoutsPayoutsHistoryResponse ->
                allPayoutsCount = response.count
                if (allPayoutsCount > 0) {
                    (listState as ListState.List).run {
                        // Rows are appended in response order; a null results list appends nothing
                        // but still clears the loader.
                        with(items) {
                            addAll(
                                response.results.orEmpty().map { payout -> assignListing(payout) }
                            )
                        }
                        // The loader is cleared only here; the Empty branch replaces the whole
                        // state instead.
                        showListLoader = false
                    }
                } else {
                    // A zero count on any page switches to Empty, discarding rows that were
                    // already loaded.
                    listState = ListState.Empty
                }
            },
            showProgress = false,
            onError = {
                (listState as ListState.List)?.let { listState ->
                    listState.showListLoader = false
                    // Only a failed first page closes the screen; a failed later page hides the
                    // loader, keeps the loaded items and lets the same page be requested again.
                    if (page == 1) {
                        backPressed()
                    } else {
                        // Example: when page 3 fails, currentPage becomes 2, so the next scroll's
                        // pre-increment requests page 3 again.
                        currentPage = page - 1
                    }
                }
            }
        )
    }

    /**
     * Requires the config to allow fast payouts and the account status to be neither HIDDEN nor
     * MERCHANT_DISABLED. A missing account gives a null status, which is not in that list, so the
     * option counts as shown.
     */
    private fun shouldShowFastPayoutOption(): Boolean {
        return FastPayoutsUtils.fastPayoutsAvailable(cacheResolver.getConfig()) && stripeAccount?.fastPayoutsStatus !in listOf(
            FastPayoutsStatus.HIDDEN,
            FastPayoutsStatus.MERCHANT_DISABLED
        )
    }

    /**
     * A null stripeAccount makes start request the account.
     */
    class EntryDataObject(val stripeAccount: StripeAccountResponse? = null) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.PAYMENTS_BALANCE
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * A screen shows either a List of rows with its own loader flag or the Empty state.
     */
    interface ListState {
        data class List(
            val items: SnapshotStateList<ListingBasicParams> = mutableStateListOf()
        ) : ListState {
            /**
             * Declared in the class body, so it stays outside the data class's equals, hashCode
             * and copy while still triggering recomposition when changed.
             */
            var showListLoader by mutableStateOf(false)
        }

        object Empty : ListState
    }
}
