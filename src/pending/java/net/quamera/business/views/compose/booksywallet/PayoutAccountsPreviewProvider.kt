package net.quamera.business.views.compose.booksywallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.booksywallet.QuameraWalletMocked
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * The values are composable lambdas because LocalContext.current can only be read during
 * composition, and the resolver needs a real Context to load strings.
 */
private class PayoutAccountsPreviewProvider : PreviewParameterProvider<@Composable () -> PayoutAccountsParams> {
    override val values: Sequence<@Composable () -> PayoutAccountsParams> = sequenceOf(
        {
            PayoutAccountsParams.create(
                payoutDetails = QuameraWalletMocked.createPayoutDetails(),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onMoreClicked = {}
            )
        },
        {
            // Exercises the inactive status text and color, with custom payouts turned off.
            PayoutAccountsParams.create(
                payoutDetails = QuameraWalletMocked.createPayoutDetails(
                    payoutsActive = false,
                    hasCustomPayouts = false
                ),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onMoreClicked = {}
            )
        },
        {
            // Sets both the current and the future account status to ERROR, so the preview shows
            // how error states render.
            PayoutAccountsParams.create(
                payoutDetails = QuameraWalletMocked.createPayoutDetails(
                    stripeCurrentPayoutAccountStatus = QuameraWalletMocked.PayoutMethodState.ERROR,
                    stripeFuturePayoutAccountStatus = QuameraWalletMocked.PayoutMethodState.ERROR
                ),
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onMoreClicked = {}
            )
        }
    )
}
