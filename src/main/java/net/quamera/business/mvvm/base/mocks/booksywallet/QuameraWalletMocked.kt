/*
 * Supplies fixed wallet test data and registers stubbed wallet network requests on a
 * MockRequestsResolver. The create functions build domain objects (entry data, payout details,
 * payouts, transactions) from a few flags. The mock extension functions wrap that data in
 * anonymous request implementations whose get returns a SimpleCall. Each mock function registers
 * its stub through mockRequest and returns the resolver through apply, so registrations can be
 * chained. PayoutMethodState and NotificationState turn test choices into the booleans and
 * optional notifications that the builders need.
 */
package net.quamera.business.mvvm.base.mocks.booksywallet

import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletFastActionButtonsRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletNotificationsRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletOverviewRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletOverviewRequestNew
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletPayoutsRequest
import net.quamera.business.lib.connection.request.business.booksywallet.QuameraWalletTransactionsRequest
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletFastActionButtonsResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletNotificationsResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletPayoutsResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletTransactionsResponse
import net.quamera.business.lib.connection.response.business.pos.AccountHolderSettings
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.booksywallet.QuameraWalletDateRange
import net.quamera.business.lib.data.booksywallet.QuameraWalletKycStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotification
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationPosition
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationStyle
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationTarget
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayout
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutDetails
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutType
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransaction
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionFlowType
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionType
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.StripePaymentSettings
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripePayoutMethodsHelper
import net.quamera.business.mvvm.booksywallet.QuameraWalletViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants

object QuameraWalletMocked {

    /**
     * Payout group labels are public so callers can match the groupBy values that createPayouts
     * assigns: ids 1 to 5 get the first label, and later ids get the second.
     */
    const val PAYOUTS_GROUP_1 = "Feb, 2025"
    const val PAYOUTS_GROUP_2 = "Jan, 2025"

    /**
     * Transaction group labels work the same way: one transaction per status gets the first label,
     * and any extra transactions from createTransactions get the second.
     */
    const val TRANSACTIONS_GROUP_1 = "Feb 24, 2025"
    const val TRANSACTIONS_GROUP_2 = "Feb 23, 2025"

    private const val PAYOUT_DATE = "Feb 23 - 11:49 PM"
    private const val PAYOUT_AMOUNT = "$2300.00"
    private const val TRANSACTION_DATE = "Feb 23 - 07:49 PM"
    private const val TRANSACTION_VALUE_POSITIVE = "$100.00"
    private const val TRANSACTION_VALUE_NEGATIVE = "-$200.00"
    private const val TRANSACTION_CLIENT = "Mirko Crocop"
    /**
     * Any non-null next value marks a further page, so mockTransactionsRequest returns this only
     * when hasNextPage is true.
     */
    private const val NEXT_PAGE_URL = "next"

    /**
     * Used as nextPayoutDate by createPayoutDetails unless withNextPayoutDate is false, in which
     * case the date is null.
     */
    const val NEXT_PAYOUT_DATE = "January 30, 2025"

    const val TOP_NOTIFICATION_TITLE = "Top notification title"
    const val TOP_NOTIFICATION_COPY = "Your Quamera Payments are blocked. To reactivate, please provide the following:"
    const val TOP_NOTIFICATION_BUTTON_COPY = "Provide missing details"
    const val TOP_NOTIFICATION_ANALYTIC_VALUE = "top_notification"

    const val MIDDLE_NOTIFICATION_TITLE = "Let's get you paid"
    const val MIDDLE_NOTIFICATION_COPY = "Add your payout details in a few simple steps to receive your money."
    const val MIDDLE_NOTIFICATION_BUTTON_COPY = "Add payout details"
    const val MIDDLE_NOTIFICATION_ANALYTIC_VALUE = "middle_notification"

    /**
     * Builds the view model's entry data with every flag defaulting to a verified,
     * pay-by-app-enabled business that has a Stripe account. hasStripeAccount only goes into
     * PosSettings and is set independently of withInitialStripeAccount, so callers can pair, for
     * example, hasStripeAccount = true with a null stripeAccount. kycStatus is read only when
     * withInitialStripeAccount is true, and tapToPayCelebrationShown only when
     * withInitialAccountHolderSettings is true.
     */
    fun createEntryDataObject(
        forStaffers: Boolean = false,
        entrancePath: AnalyticsConstants.QuameraWalletEntrancePath = AnalyticsConstants.QuameraWalletEntrancePath.PROFILE,
        stripeAccountTokensEnabled: Boolean = true,
        hasStripeAccount: Boolean = true,
        withInitialStripeAccount: Boolean = true,
        kycStatus: StripeKycStatus = StripeKycStatus.VERIFIED,
        payByAppStatus: PosPayByAppStatus = PosPayByAppStatus.ENABLED,
        withInitialAccountHolderSettings: Boolean = true,
        tapToPayCelebrationShown: Boolean = false,
    ) = QuameraWalletViewModel.EntryDataObject(
        forStaffers = forStaffers,
        posSettings = PosSettings(
            payByAppStatus = payByAppStatus,
            hasStripeAccount = hasStripeAccount,
            stripeAccountTokensEnabled = stripeAccountTokensEnabled
        ),
        stripeAccount = if (withInitialStripeAccount) {
            createStripeAccountResponse(kycStatus)
        } else {
            null
        },
        accountHolderSettings = if (withInitialAccountHolderSettings) {
            createAccountHolderSettings(tapToPayCelebrationShown)
        } else {
            null
        },
        entrancePath = entrancePath,
    )

    /**
     * Each PayoutMethodState is split into a present flag and an error flag for the helper. For
     * example, card ERROR and bank MISSING pass withCard = true, withCardError = true,
     * withBankAccount = false and withBankAccountError = false.
     */
    fun createPayoutDetails(
        withNextPayoutDate: Boolean = true,
        cardPayoutMethodState: PayoutMethodState = PayoutMethodState.PRESENT,
        bankPayoutMethodState: PayoutMethodState = PayoutMethodState.PRESENT,
        payoutsActive: Boolean = true,
    ) = QuameraWalletPayoutDetails(
        nextPayoutDate = if (withNextPayoutDate) NEXT_PAYOUT_DATE else null,
        payoutMethods = MockedStripePayoutMethodsHelper.getPayoutMethods(
            withCard = cardPayoutMethodState.isPresent(),
            withCardError = cardPayoutMethodState.isError(),
            withBankAccount = bankPayoutMethodState.isPresent(),
            withBankAccountError = bankPayoutMethodState.isError(),
        ),
        payoutsActive = payoutsActive,
    )

    /**
     * Only the KYC status varies. Fast payouts are always reported as AVAILABLE.
     */
    fun createStripeAccountResponse(
        kycStatus: StripeKycStatus = StripeKycStatus.VERIFIED,
    ) = StripeAccountResponse(
        status = kycStatus,
        fastPayoutsStatus = FastPayoutsStatus.AVAILABLE,
    )

    /**
     * Wraps the tap-to-pay celebration flag in the nested Stripe settings. It is used only by
     * createEntryDataObject.
     */
    private fun createAccountHolderSettings(
        tapToPayCelebrationShown: Boolean = false,
    ) = AccountHolderSettings(
        stripe = StripePaymentSettings(
            tapToPayCelebrationScreenShown = tapToPayCelebrationShown,
        )
    )

    /**
     * Any count below 5 returns an empty list, because every item is added inside the count check.
     * For count 5 the result is the first five payouts, since the range 6..5 is empty. For count
     * 7, ids 1 to 5 fall in the first group and ids 6 and 7 in the second, so for any count of 5
     * or more the list has exactly count items.
     */
    fun createPayouts(count: Int): List<QuameraWalletPayout> {
        val payouts = mutableListOf<QuameraWalletPayout>()
        // Below five, not even the fixed first group is built, so small page sizes produce no
        // payouts at all.
        if (count >= 5) {
            payouts.add(
                QuameraWalletPayout(
                    id = "1",
                    date = PAYOUT_DATE,
                    amount = PAYOUT_AMOUNT,
                    type = QuameraWalletPayoutType.FAST,
                    status = QuameraWalletPayoutStatus.ARRIVED,
                    groupBy = PAYOUTS_GROUP_1,
                )
            )
            // These four statuses become ids 2 to 5. Together with the FAST payout at id 1, they
            // give one fixed, predictable first group.
            val group1Statuses = listOf(
                QuameraWalletPayoutStatus.ARRIVED,
                QuameraWalletPayoutStatus.IN_PAYMENT_PROCESSOR,
                QuameraWalletPayoutStatus.CANCELED,
                QuameraWalletPayoutStatus.FAILED,
            )
            // mapIndexed starts at 0, so index + 2 continues the ids right after the hard-coded
            // "1".
            payouts.addAll(group1Statuses.mapIndexed { index, status ->
                QuameraWalletPayout(
                    id = (index + 2).toString(),
                    date = PAYOUT_DATE,
                    amount = PAYOUT_AMOUNT,
                    type = QuameraWalletPayoutType.REGULAR,
                    status = status,
                    groupBy = PAYOUTS_GROUP_1,
                )
            })
            // Ids continue from 6. Statuses come from entries.random(), so this group's statuses
            // can differ between calls and should not be asserted.
            payouts.addAll((6..count).map {
                QuameraWalletPayout(
                    id = it.toString(),
                    date = PAYOUT_DATE,
                    amount = PAYOUT_AMOUNT,
                    type = QuameraWalletPayoutType.REGULAR,
                    status = QuameraWalletPayoutStatus.entries.random(),
                    groupBy = PAYOUTS_GROUP_2,
                )
            })
        }
        return payouts
    }

    /**
     * A count of zero returns an empty list. Any other count first adds one transaction per
     * status, so the result has at least as many items as QuameraWalletTransactionStatus has
     * entries, even when count is smaller.
     */
    fun createTransactions(count: Int): List<QuameraWalletTransaction> {
        val transactions = mutableListOf<QuameraWalletTransaction>()
        // The early return keeps a zero count from still producing the one-per-status first group.
        if (count == 0) {
            return transactions
        }
        // Every status appears once, in enum order, so each typeLabel mapping in createTransaction
        // is exercised.
        val group1Statuses = QuameraWalletTransactionStatus.entries
        if (group1Statuses.size < QuameraWalletTransactionStatus.entries.size) {
            group1Statuses.take(group1Statuses.size)
        }
        transactions.addAll(group1Statuses.map {
            createTransaction(
                status = it,
                dateGroup = TRANSACTIONS_GROUP_1,
            )
        })
        // repeat does nothing for a zero or negative count. If count is two more than the number
        // of statuses, two random-status items are added to the second group. If count is smaller,
        // none are added.
        repeat(count - group1Statuses.size) {
            transactions.add(
                createTransaction(
                    status = QuameraWalletTransactionStatus.entries.random(),
                    dateGroup = TRANSACTIONS_GROUP_2,
                )
            )
        }
        return transactions
    }

    /**
     * All fields except status and group are constants. The type is chosen from the status and
     * stored as the enum name string, not as the enum itself.
     */
    private fun createTransaction(
        status: QuameraWalletTransactionStatus,
        dateGroup: String,
    ) = QuameraWalletTransaction(
        date = TRANSACTION_DATE,
        status = status,
        typeLabel = when (status) {
            // Each listed status is paired with a distinct type. Every other status falls to
            // TAP_TO_PAY.
            QuameraWalletTransactionStatus.ACTION_NEEDED -> QuameraWalletTransactionType.QUAMERA_GIFT_CARD
            QuameraWalletTransactionStatus.CANCELED -> QuameraWalletTransactionType.PAY_BY_APP
            QuameraWalletTransactionStatus.FAILED -> QuameraWalletTransactionType.CANCELLATION_FEE
            QuameraWalletTransactionStatus.PROCESSING -> QuameraWalletTransactionType.REFUND
            QuameraWalletTransactionStatus.SENT -> QuameraWalletTransactionType.CHARGEBACK
            else -> QuameraWalletTransactionType.TAP_TO_PAY
        }.name,
        value = if (status == QuameraWalletTransactionStatus.SENT) {
            // Only SENT transactions carry the negative amount, paired with the CHARGEBACK type
            // above. Every other status shows the positive amount.
            TRANSACTION_VALUE_NEGATIVE
        } else {
            TRANSACTION_VALUE_POSITIVE
        },
        client = TRANSACTION_CLIENT,
        groupBy = dateGroup,
    )

    /**
     * Registers an overview stub whose response is built from these arguments when get runs. A
     * null kycStatus is allowed and is passed through to the helper unchanged.
     * withOverviewRequestError changes only the status code handed to SimpleCall, not the body.
     */
    fun MockRequestsResolver.mockOverviewRequest(
        kycStatus: QuameraWalletKycStatus? = QuameraWalletKycStatus.ACTIVE,
        withBalanceSummary: Boolean = true,
        withActionButtons: Boolean = true,
        cardPayoutMethodState: PayoutMethodState = PayoutMethodState.PRESENT,
        bankPayoutMethodState: PayoutMethodState = PayoutMethodState.PRESENT,
        withNextPayoutDate: Boolean = true,
        payoutsActive: Boolean = true,
        withOverviewRequestError: Boolean = false,
    ) = apply {
        // The anonymous object captures the function arguments, so every get call returns an
        // equivalent response regardless of the businessId passed in.
        mockRequest(object : QuameraWalletOverviewRequest {
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<QuameraWalletOverviewResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = MockedQuameraWalletHelper.getOverviewResponse(
                        kycStatus = kycStatus,
                        withBalanceSummary = withBalanceSummary,
                        withActionButtons = withActionButtons,
                        cardPayoutMethodState = cardPayoutMethodState,
                        bankPayoutMethodState = bankPayoutMethodState,
                        withNextPayoutDate = withNextPayoutDate,
                        payoutsActive = payoutsActive,
                    ),
                    responseCode = HttpStatusUtils.getStatus(
                        withError = withOverviewRequestError
                    )
                )
            }
        })
    }

    /**
     * Registers the newer overview stub. The response depends only on the two captured flags, not
     * on businessId or the date range passed to get.
     */
    fun MockRequestsResolver.mockNewOverviewRequest(withStafferBalance: Boolean, withApiError: Boolean = false) = apply {
        mockRequest(object : QuameraWalletOverviewRequestNew {
            override fun get(
                businessId: Int,
                dateFrom: String?,
                dateTo: String?,
            ): MockRequestsResolver.SimpleCall<QuameraWalletOverviewResponseNew> {
                return MockRequestsResolver.SimpleCall(
                    response = MockedQuameraWalletHelper.getOverviewResponseNew(
                        stafferBalance = if (withStafferBalance) {
                            MockedQuameraWalletHelper.getStafferBalance()
                        } else {
                            null
                        }
                    ),
                    responseCode = HttpStatusUtils.getStatus(
                        withError = withApiError
                    )
                )
            }
        })
    }

    /**
     * Registers the action-buttons stub. No response code is given, so whatever SimpleCall uses by
     * default applies.
     */
    fun MockRequestsResolver.mockFastActionButtonsRequest(withFastActionButtons: Boolean = true) = apply {
        mockRequest(object : QuameraWalletFastActionButtonsRequest {
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<QuameraWalletFastActionButtonsResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = QuameraWalletFastActionButtonsResponse(
                        actionButtons = if (withFastActionButtons) {
                            MockedQuameraWalletHelper.getFastActionButtons()
                        } else {
                            null
                        }
                    )
                )
            }
        })
    }

    /**
     * Registers a notifications stub built from two independent states. Both default to Missing,
     * which yields an empty notifications list.
     */
    fun MockRequestsResolver.mockNotificationsRequest(
        topNotificationState: NotificationState = NotificationState.Missing,
        middleNotificationState: NotificationState = NotificationState.Missing,
    ) = apply {
        mockRequest(object : QuameraWalletNotificationsRequest {
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<QuameraWalletNotificationsResponse> {
                // The list is rebuilt on every get call, with the top notification always added
                // before the middle one when both are Present.
                val notifications = mutableListOf<QuameraWalletNotification>()
                (topNotificationState as? NotificationState.Present)?.let { state ->
                    notifications.add(
                        QuameraWalletNotification(
                            title = TOP_NOTIFICATION_TITLE,
                            copy = TOP_NOTIFICATION_COPY,
                            style = state.style,
                            position = QuameraWalletNotificationPosition.TOP,
                            target = state.target,
                            buttonCopy = TOP_NOTIFICATION_BUTTON_COPY,
                            analyticValue = TOP_NOTIFICATION_ANALYTIC_VALUE,
                        )
                    )
                }
                (middleNotificationState as? NotificationState.Present)?.let { state ->
                    notifications.add(
                        QuameraWalletNotification(
                            title = MIDDLE_NOTIFICATION_TITLE,
                            copy = MIDDLE_NOTIFICATION_COPY,
                            style = state.style,
                            position = QuameraWalletNotificationPosition.MIDDLE,
                            target = state.target,
                            buttonCopy = MIDDLE_NOTIFICATION_BUTTON_COPY,
                            analyticValue = MIDDLE_NOTIFICATION_ANALYTIC_VALUE,
                        )
                    )
                }
                // The list is returned inside the response, and SimpleCall falls back to its own
                // default status code.
                return MockRequestsResolver.SimpleCall(
                    response = QuameraWalletNotificationsResponse(notifications = notifications)
                )
            }
        })
    }

    /**
     * Registers a payouts stub. withEmptyPayoutsList takes priority over forceResponsePayouts.
     * Without either, createPayouts(perPage) is used, so a perPage below 5 yields an empty list.
     */
    fun MockRequestsResolver.mockPayoutsRequest(
        forceResponsePayouts: List<QuameraWalletPayout>? = null,
        withEmptyPayoutsList: Boolean = false,
        hasNextPage: Boolean = false,
        withApiError: Boolean = false,
    ) = apply {
        mockRequest(object : QuameraWalletPayoutsRequest {
            override fun get(
                businessId: Int,
                page: Int,
                perPage: Int
            ): MockRequestsResolver.SimpleCall<QuameraWalletPayoutsResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = QuameraWalletPayoutsResponse(
                        hasNextPage = hasNextPage,
                        payouts = if (withEmptyPayoutsList) {
                            // The empty list is chosen even when forced payouts were supplied.
                            listOf()
                        } else {
                            // Every page request returns the same forced or generated list, since
                            // page is not read here.
                            forceResponsePayouts ?: createPayouts(perPage)
                        }
                    ),
                    responseCode = HttpStatusUtils.getStatus(
                        withError = withApiError
                    )
                )
            }
        })
    }

    /**
     * Registers a transactions stub with the same priority as the payouts stub: the empty-list
     * flag first, then the forced list, then generated data. Only perPage and the captured flags
     * shape the response; the page and filter arguments do not.
     */
    fun MockRequestsResolver.mockTransactionsRequest(
        forceResponseTransactions: List<QuameraWalletTransaction>? = null,
        withEmptyTransactionsList: Boolean = false,
        hasNextPage: Boolean = false,
        withApiError: Boolean = false,
    ) = apply {
        mockRequest(object : QuameraWalletTransactionsRequest {
            override fun get(
                businessId: Int,
                page: Int,
                perPage: Int,
                dateRange: QuameraWalletDateRange?,
                dateFrom: String?,
                dateTo: String?,
                valueFrom: Double?,
                valueTo: Double?,
                flowType: QuameraWalletTransactionFlowType?,
                types: String?,
                statuses: String?,
            ): MockRequestsResolver.SimpleCall<QuameraWalletTransactionsResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = QuameraWalletTransactionsResponse(
                        transactions = if (withEmptyTransactionsList) {
                            listOf()
                        } else {
                            // createTransactions(perPage) can return more items than perPage when
                            // perPage is smaller than the number of statuses.
                            forceResponseTransactions ?: createTransactions(perPage)
                        },
                        next = if (hasNextPage) {
                            // A non-null next is how this response signals another page, mirroring
                            // hasNextPage in the payouts stub.
                            NEXT_PAGE_URL
                        } else {
                            null
                        },
                    ),
                    responseCode = HttpStatusUtils.getStatus(
                        withError = withApiError
                    )
                )
            }
        })
    }

    /**
     * Describes a payout method as the helper sees it: ERROR means the method exists but is
     * flagged with an error, and MISSING means it is absent.
     */
    enum class PayoutMethodState {
        PRESENT,
        ERROR,
        MISSING;

        /**
         * ERROR counts as present because a method must exist before it can carry an error.
         */
        fun isPresent(): Boolean = this in listOf(PRESENT, ERROR)

        /**
         * Only ERROR sets the error flag, so PRESENT and MISSING both pass false.
         */
        fun isError(): Boolean = this == ERROR
    }

    /**
     * Chooses, for each notification position, whether the stub includes a notification and with
     * which style and target.
     */
    sealed interface NotificationState {

        /**
         * Carries the style and target that the stub copies into the notification. Title, copy,
         * button and analytic values are fixed per position.
         */
        data class Present(
            val style: QuameraWalletNotificationStyle,
            val target: QuameraWalletNotificationTarget = QuameraWalletNotificationTarget.STRIPE_FORM,
        ) : NotificationState

        /**
         * Tells the stub to leave this position out of the notifications list.
         */
        data object Missing : NotificationState
    }
}
