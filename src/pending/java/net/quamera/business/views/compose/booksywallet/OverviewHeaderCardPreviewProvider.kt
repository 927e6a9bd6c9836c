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
     * Advanced variants cover the showTabs, recurringPayoutsEnabled and stafferPayoutsEnabled
     * flags on their own and combined. Staffer variants follow.
     */
    override val values = sequenceOf(
        createParamsForAdvanced(),
        createParamsForAdvanced(
            MockedQuameraWalletHelper.getOverviewResponse(
                showTabs = false,
            )
        ),
        createParamsForAdvanced(
            MockedQuameraWalletHelper.getOverviewResponse(
                recurringPayoutsEnabled = false,
            )
        ),
        createParamsForAdvanced(stafferPayoutsEnabled = true),
        createParamsForAdvanced(
            MockedQuameraWalletHelper.getOverviewResponse(
                showTabs = false,
                recurringPayoutsEnabled = false,
            ), stafferPayoutsEnabled = true
        ),
        createParamsForStaffer(),
        createParamsForStaffer(MockedQuameraWalletHelper.getOverviewResponseNew(null)),
        // Staffer wallet with no fast action buttons
        createParamsForStaffer(fastActionButtons = listOf()),
    )

    /**
     * Defaults give the mocked overview response with staffer payouts off. All click callbacks are
     * no-ops, so the preview does not react to taps.
     */
    private fun createParamsForAdvanced(
        overviewResponse: QuameraWalletOverviewResponse = MockedQuameraWalletHelper.getOverviewResponse(),
        stafferPayoutsEnabled: Boolean = false,
    ): @Composable () -> OverviewHeaderCardParams =
        {
            val resourcesResolver = RealResourcesResolver(LocalContext.current)

            OverviewHeaderCardParams.createForAdvanced(
                overviewResponse = overviewResponse,
                stafferPayoutsEnable = stafferPayoutsEnabled,
                resolver = resourcesResolver,
                onActivationButtonClick = {},
                onEligibleButtonClick = {},
                onBalanceButtonClick = {},
                onWindowBalanceClick = {},
                onHappyHourUpgradeButtonClick = {},
                onEnablePhoneVerificationButtonClick = {},
            )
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
                overviewResponseNew = overviewResponseNew,
                fastActionButtons = fastActionButtons,
                resolver = resourcesResolver,
                onActivationButtonClick = {},
                onReportButtonClick = {},
                onBalanceButtonClick = {},
            )
        }
}
