package net.quamera.business.views.compose.booksywallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.mvvm.base.mocks.booksywallet.MockedQuameraWalletHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * Each value is a composable lambda rather than ready params, because RealResourcesResolver needs
 * LocalContext.current, which can only be read during composition. The sequence itself is built
 * outside composition.
 */
internal class OverviewHeaderCardPreviewProvider : PreviewParameterProvider<@Composable () -> OverviewHeaderCardParams> {
    /**
     * Advanced variants cover a missing balance summary, missing action buttons and the
     * stafferPayoutsEnabled flag on their own and combined. Staffer variants follow.
     */
    override val values = sequenceOf(
        createParamsForAdvanced(),
        createParamsForAdvanced(
            MockedQuameraWalletHelper.getOverviewResponse(
                withBalanceSummary = false,
            )
        ),
        createParamsForAdvanced(
            MockedQuameraWalletHelper.getOverviewResponse(
                withActionButtons = false,
            )
        ),
        createParamsForAdvanced(stafferPayoutsEnabled = true),
        createParamsForAdvanced(
            MockedQuameraWalletHelper.getOverviewResponse(
                withBalanceSummary = false,
                withActionButtons = false,
            ), stafferPayoutsEnabled = true
        ),
        createParamsForStaffer(),
        createParamsForStaffer(MockedQuameraWalletHelper.getOverviewResponseNew(null)),
        // Staffer wallet with no fast action buttons
        createParamsForStaffer(fastActionButtons = listOf()),
    )

    /**
     * Defaults give the mocked overview response with staffer payouts off. All click callbacks are
     * no-ops, so the preview does not react to taps. The mocks always give a card.
     */
    private fun createParamsForAdvanced(
        overviewResponse: QuameraWalletOverviewResponse = MockedQuameraWalletHelper.getOverviewResponse(),
        stafferPayoutsEnabled: Boolean = false,
    ): @Composable () -> OverviewHeaderCardParams =
        {
            val resourcesResolver = RealResourcesResolver(LocalContext.current)

            OverviewHeaderCardParams.createForAdvanced(
                overviewResponse = overviewResponse,
                stafferPayoutsEnabled = stafferPayoutsEnabled,
                resourcesResolver = resourcesResolver,
                onBalanceHintClicked = {},
                onFastPayoutClicked = {},
                onNoShowProtectionClicked = {},
                onTapToPayClicked = {},
                onQuameraGiftCardsClicked = {},
                onStafferPayoutsClicked = {},
            )!!
        }

    /**
     * The staffer card takes the newer QuameraWalletOverviewResponseNew plus a separate list of
     * fast action buttons, which may be empty.
     */
    private fun createParamsForStaffer(
        overviewResponseNew: QuameraWalletOverviewResponseNew = MockedQuameraWalletHelper.getOverviewResponseNew(),
        fastActionButtons: List<QuameraWalletActionButton> = MockedQuameraWalletHelper.getFastActionButtons(),
    ): @Composable () -> OverviewHeaderCardParams =
        {
            val resourcesResolver = RealResourcesResolver(LocalContext.current)

            OverviewHeaderCardParams.createForStaffer(
                overviewResponse = overviewResponseNew,
                fastActionButtons = fastActionButtons,
                resourcesResolver = resourcesResolver,
                onBalanceHintClicked = {},
                onTapToPayClicked = {},
                onQuameraGiftCardsClicked = {},
            )!!
        }
}
