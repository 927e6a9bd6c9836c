/*
 * Gives QuameraWalletViewModel a short entry point for building the staffer overview state.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.views.compose.PeriodSelectorParams
import net.quamera.business.views.compose.booksywallet.HistoryShortListParams

/**
 * Passes the four arguments unchanged and in the same order to createStafferOverviewState and
 * returns its result.
 */
internal fun QuameraWalletViewModel.stafferOverview(
    overviewResponse: QuameraWalletOverviewResponseNew,
    params: PeriodSelectorParams,
    transactionsParams: HistoryShortListParams,
    actions: List<QuameraWalletActionButton>,
) = createStafferOverviewState(
    overviewResponse,
    params,
    transactionsParams,
    actions,
)
