/*
 * Supplies Compose preview inputs for the balance and fast-action-buttons tab, built from mocked
 * wallet data. Each value is a composable lambda rather than finished params, because building the
 * resources resolver needs LocalContext.current, which can only be read during composition. Two
 * private factories wrap the advanced and staffer construction paths, and the values sequence
 * calls them with one mocked input changed at a time.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.mvvm.base.mocks.booksywallet.MockedQuameraWalletHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver

private class BalanceAndFastActionButtonsTabPreviewProvider :
    PreviewParameterProvider<@Composable () -> BalanceAndFastActionButtonsTabParams> {

    /**
     * Six variants, in order: default advanced, advanced with showBalance false, advanced with
     * containsForbiddenText false, default staffer, staffer with a new-style overview built from a
     * null argument, and staffer with no fast action buttons.
     */
    override val values = sequenceOf(
        createParamsForAdvanced(),
        createParamsForAdvanced(
            overviewResponse = MockedQuameraWalletHelper.getOverviewResponse(
                showBalance = false
            )
        ),
        createParamsForAdvanced(
            overviewResponse = MockedQuameraWalletHelper.getOverviewResponse(
                containsForbiddenText = false
            )
        ),
        createParamsForStaffer(),
        createParamsForStaffer(
            overviewResponseNew = MockedQuameraWalletHelper.getOverviewResponseNew(null)
        ),
        createParamsForStaffer(
            fastActionButtons = emptyList()
        )
    )

    private fun createParamsForAdvanced(
        overviewResponse: QuameraWalletOverviewResponse = MockedQuameraWalletHelper.getOverviewResponse()
    ): @Composable () -> BalanceAndFastActionButtonsTabParams =
        @Composable {
            // The five {} arguments are no-op lambdas, so the preview has no behaviour wired to
            // them.
            BalanceAndFastActionButtonsTabParams.createForAdvanced(
                overviewResponse,
                RealResourcesResolver(LocalContext.current),
                {},
                {},
                {},
                {},
                {}
            )
        }

    /**
     * Unlike the advanced path, staffer params take the fast action buttons as a separate list,
     * which lets a preview pass an empty list.
     */
    private fun createParamsForStaffer(
        overviewResponseNew: QuameraWalletOverviewResponseNew = MockedQuameraWalletHelper.getOverviewResponseNew(),
        fastActionButtons: List<QuameraWalletActionButton> = MockedQuameraWalletHelper.getFastActionButtons()
    ): @Composable () -> BalanceAndFastActionButtonsTabParams =
        @Composable {
            // Three no-op lambdas follow the resolver here, against five in the advanced path.
            BalanceAndFastActionButtonsTabParams.createForStaffer(
                overviewResponseNew,
                fastActionButtons,
                RealResourcesResolver(LocalContext.current),
                {},
                {},
                {}
            )
        }
}
