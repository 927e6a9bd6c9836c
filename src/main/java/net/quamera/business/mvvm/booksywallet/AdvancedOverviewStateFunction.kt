/*
 * Suspending three-argument function that builds the advanced overview state. It passes the
 * overview response, history list parameters and notifications unchanged to the view model's
 * createAdvancedOverviewState.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.data.booksywallet.QuameraWalletNotification
import net.quamera.business.views.compose.booksywallet.HistoryShortListParams

internal class AdvancedOverviewStateFunction(
    private val viewModel: QuameraWalletViewModel,
) : suspend (QuameraWalletOverviewResponse, HistoryShortListParams, List<QuameraWalletNotification>) -> QuameraWalletViewModel.State.Overview.Advanced {

    override suspend fun invoke(
        response: QuameraWalletOverviewResponse,
        params: HistoryShortListParams,
        notifications: List<QuameraWalletNotification>,
    ): QuameraWalletViewModel.State.Overview.Advanced = viewModel.createAdvancedOverviewState(response, params, notifications)!!
}
