/*
 * Shows an account verification screen: a header with a back action, above two tappable rows, one
 * for account details and one for payout settings. Each row's badge is read from the view model,
 * and each tap is passed to a view model handler, so the screen keeps no state of its own. The
 * overload annotated for previews lets tooling supply mocked view models, which
 * StripeAccountVerificationPreviewProvider builds for each KYC status.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountVerificationViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class StripeAccountVerificationActivity : BaseComposeViewModelActivity<StripeAccountVerificationViewModel>() {

    /**
     * This overload takes a supplier instead of a view model, and the PreviewParameter annotation
     * lets Compose previews pass in the mocked suppliers from
     * StripeAccountVerificationPreviewProvider. The supplier is handed to the base class
     * unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAccountVerificationPreviewProvider::class) viewModelSupplier: @Composable () -> StripeAccountVerificationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Renders the screen for the given view model; with(viewModel) makes accountDetailsBadge,
     * addPayoutBadge and the click handlers below resolve against it.
     */
    @Composable
    override fun MainContent(
        viewModel: StripeAccountVerificationViewModel
    ) = with(viewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back lambda is remembered with the activity as its key, so each recomposition
            // hands Header the same instance, and a new one is built only if the activity instance
            // changes; tapping it calls backPressed.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.kyc_account_verification),
                    back = ClickableItem.Show(
                        remember(this@StripeAccountVerificationActivity) {
                            { this@StripeAccountVerificationActivity.backPressed() }
                        }
                    )
                )
            )
            // The account details row takes its badge from accountDetailsBadge, and its click
            // lambda is remembered per view model, so a new lambda is built only when a different
            // view model is passed in.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.kyc_account_details),
                            style = QuameraTextStyle.ParagraphL,
                        )
                    ),
                    mainBadgeParams = accountDetailsBadge,
                    endIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_chevron_right_small
                        )
                    ),
                    onClick = remember(viewModel) {
                        { onAccountDetailsClicked() }
                    },
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // The payout settings row is laid out like the account details row above; only its
            // label, its badge (addPayoutBadge) and its handler (onPayoutSettingsClicked) differ.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.account_verification_payout_settings),
                            style = QuameraTextStyle.ParagraphL,
                        )
                    ),
                    mainBadgeParams = addPayoutBadge,
                    endIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_chevron_right_small
                        )
                    ),
                    onClick = remember(viewModel) {
                        { onPayoutSettingsClicked() }
                    },
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}
