/*
 * Builds a sequence of preview states for the wallet screen, each a composable supplier of a
 * mocked view model. The flags of each preview decide two things: how a mock request resolver
 * answers the overview, notifications, transactions and payouts requests, and what entry data
 * object is created. The factory combines the resolver and the entry data into a view model, then
 * hands that view model to an optional action that moves it into a chosen tab or state.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.booksywallet.QuameraWalletNotificationStyle
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.booksywallet.QuameraWalletMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.booksywallet.QuameraWalletViewModel
import net.quamera.business.views.compose.booksywallet.HistoryShortListParams
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview provider typed to the wallet view model, so each value it yields produces that view
 * model.
 */
internal class QuameraWalletPreviewProvider : BasePreviewProvider<QuameraWalletViewModel>() {

    /**
     * Yields seven previews in this order. The last one clicks the PAYOUTS history tab only when
     * the current state is Overview and its history mode is Tabs; in any other case a cast yields
     * null and no click is made.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<QuameraWalletViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        startViewModel(
            factory = factory,
            topNotificationState = QuameraWalletMocked.NotificationState.Present(QuameraWalletNotificationStyle.ERROR),
        ),
        startViewModel(
            factory = factory,
            forStaffers = true,
        ),
        startViewModel(
            factory = factory,
            extraAction = {
                it.onTabSelected(QuameraWalletViewModel.QuameraWalletTab.TRANSACTIONS)
            },
        ),
        startViewModel(
            factory = factory,
            extraAction = {
                it.onTabSelected(QuameraWalletViewModel.QuameraWalletTab.PAYOUTS)
            },
        ),
        startViewModel(
            factory = factory,
            withEmptyTransactions = true,
            extraAction = {
                it.onTabSelected(QuameraWalletViewModel.QuameraWalletTab.TRANSACTIONS)
            },
        ),
        startViewModel(
            factory = factory,
            withEmptyPayouts = true,
            extraAction = {
                it.onTabSelected(QuameraWalletViewModel.QuameraWalletTab.PAYOUTS)
            },
        ),
        startViewModel(
            factory = factory,
            hasStripeAccount = false,
            middleNotificationState = QuameraWalletMocked.NotificationState.Present(QuameraWalletNotificationStyle.MARKETING),
            withEmptyPayouts = true,
            payoutsActive = false,
            bankPayoutMethodState = QuameraWalletMocked.PayoutMethodState.ERROR,
            extraAction = {
                (it.state.value as? QuameraWalletViewModel.State.Overview)?.historyShortListParams?.historyMode
                    ?.let { historyMode ->
                        (historyMode as? HistoryShortListParams.HistoryMode.Tabs)
                            ?.onTabClicked?.invoke(HistoryShortListParams.HistoryTab.PAYOUTS)
                    }
            },
        ),
    )

    /**
     * The defaults describe a non-staffer with a Stripe account, active payouts, no notifications,
     * non-empty lists and a bank payout method present, so each preview passes only the values it
     * changes. The result is a composable lambda that produces the configured view model.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<QuameraWalletViewModel, Resolvers>.MockedViewModelSupplierFactory,
        forStaffers: Boolean = false,
        hasStripeAccount: Boolean = true,
        payoutsActive: Boolean = true,
        topNotificationState: QuameraWalletMocked.NotificationState = QuameraWalletMocked.NotificationState.Missing,
        middleNotificationState: QuameraWalletMocked.NotificationState = QuameraWalletMocked.NotificationState.Missing,
        withEmptyTransactions: Boolean = false,
        withEmptyPayouts: Boolean = false,
        bankPayoutMethodState: QuameraWalletMocked.PayoutMethodState = QuameraWalletMocked.PayoutMethodState.PRESENT,
        extraAction: (QuameraWalletViewModel) -> Unit = {},
    ): @Composable (() -> QuameraWalletViewModel) {
        // The with block brings the QuameraWalletMocked mock calls into scope so they chain on one
        // resolver.
        val requestsResolver = with(QuameraWalletMocked) {
            // The value left after the last mock call becomes the resolver handed to the factory,
            // covering all four wallet requests.
            MockRequestsResolver()
                .mockOverviewRequest(
                    bankPayoutMethodState = bankPayoutMethodState,
                    payoutsActive = payoutsActive,
                )
                .mockNotificationsRequest(topNotificationState, middleNotificationState)
                .mockTransactionsRequest(withEmptyTransactionsList = withEmptyTransactions)
                .mockPayoutsRequest(withEmptyPayoutsList = withEmptyPayouts)
        }

        // The staffer and Stripe flags go into the entry data object rather than into the request
        // mocks.
        return factory.getMockedViewModelSupplier(
            entryDataObject = QuameraWalletMocked.createEntryDataObject(
                forStaffers = forStaffers,
                hasStripeAccount = hasStripeAccount,
            ),
            requestsResolver = requestsResolver,
        ) {
            // Inside the trailing lambda, this is the created view model, so the preview's extra
            // action runs on it.
            extraAction(this)
        }
    }
}
