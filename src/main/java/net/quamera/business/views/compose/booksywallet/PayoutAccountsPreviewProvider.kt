/*
 * Supplies three Compose preview inputs for the payout accounts model. Each one builds the model
 * with a RealResourcesResolver over the current context, so previews show real localized strings.
 * The inputs differ only in the mocked payout details passed in: the defaults, inactive with no
 * next payout date, and both payout methods in error. Each preview's more-clicked callback does
 * nothing.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.booksywallet.QuameraWalletMocked
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * Each value is a composable lambda, not a ready model, because LocalContext.current can only be
 * read during composition.
 */
internal class PayoutAccountsPreviewProvider : PreviewParameterProvider<@Composable () -> PayoutAccountsParams> {
    override val values: Sequence<@Composable () -> PayoutAccountsParams> = sequenceOf(
        {
            // Uses the mock's default details as the baseline that the other two cases vary.
            PayoutAccountsParams.create(
                payoutDetails = QuameraWalletMocked.createPayoutDetails(),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onMoreClicked = {}
            )
        },
        {
            // Exercises the inactive status text and color, with no next payout date.
            PayoutAccountsParams.create(
                payoutDetails = QuameraWalletMocked.createPayoutDetails(
                    payoutsActive = false,
                    withNextPayoutDate = false
                ),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onMoreClicked = {}
            )
        },
        {
            // Sets both the card and the bank payout method to ERROR, so the preview shows how
            // error states render.
            PayoutAccountsParams.create(
                payoutDetails = QuameraWalletMocked.createPayoutDetails(
                    cardPayoutMethodState = QuameraWalletMocked.PayoutMethodState.ERROR,
                    bankPayoutMethodState = QuameraWalletMocked.PayoutMethodState.ERROR
                ),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onMoreClicked = {}
            )
        }
    )
}
