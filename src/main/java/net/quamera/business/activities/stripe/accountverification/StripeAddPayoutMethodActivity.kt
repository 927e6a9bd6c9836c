/*
 * Renders a sheet that asks the user to choose how to receive payouts, by bank account or by debit
 * card, and passes each choice to StripeAddPayoutMethodViewModel. The supplier overload of
 * MainContent hands off to the base activity, while the view-model overload builds the sheet: a
 * header, a description and two rows made by one private helper. The screen keeps no state of its
 * own, since the cancel action and both row clicks only call view-model methods. EspressoTestTags
 * gives UI tests a fixed handle on each row.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutMethodViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class StripeAddPayoutMethodActivity : BaseComposeViewModelActivity<StripeAddPayoutMethodViewModel>() {

    /**
     * Passes the supplier unchanged to the base implementation; the annotation lets Compose
     * previews draw their values from StripeAddPayoutMethodPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAddPayoutMethodPreviewProvider::class)
        viewModelSupplier: @Composable () -> StripeAddPayoutMethodViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Written as an expression body, so the function returns whatever Sheet returns.
     */
    @Composable
    override fun MainContent(viewModel: StripeAddPayoutMethodViewModel) =
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Cancel { viewModel.backPressed() }
            ),
        ) {
            // The title sits in the sheet body above the padded column, so it does not get the
            // column's 16 dp side padding.
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(id = R.string.account_verification_add_payout_details)
                )
            )

            // fillMaxSize makes the column take all the room the sheet gives its content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    modifier = Modifier
                        .padding(vertical = 24.dp),
                    text = stringResource(R.string.account_verification_add_payout_method_description),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary
                )

                // The helper is the only place the rows differ, so a new payout option is one more
                // call here with its own text, icon, click handler and test tag.
                AddPayoutMethodListing(
                    textResId = R.string.account_verification_add_new_bank_account,
                    iconResId = R.drawable.payments_bank_account,
                    onClick = { viewModel.onAddNewBankAccountClicked() },
                    testTag = EspressoTestTags.ADD_BANK_ACCOUNT,
                )

                AddPayoutMethodListing(
                    textResId = R.string.account_verification_add_new_debit_card,
                    iconResId = R.drawable.payments_card,
                    onClick = { viewModel.onAddNewDebitCardClicked() },
                    testTag = EspressoTestTags.ADD_CARD,
                )
            }
        }

    /**
     * Both rows share this layout: a tinted icon on a secondary background, one LabelL text line
     * and a trailing chevron. The whole row takes the click, and the test tag is set on the
     * listing's modifier.
     */
    @Composable
    private fun AddPayoutMethodListing(
        @StringRes textResId: Int,
        @DrawableRes iconResId: Int,
        testTag: String,
        onClick: () -> Unit
    ) = ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            startIcon = ClickableContent(
                content = IconParams(
                    iconId = iconResId,
                    iconTint = QuameraColor.ContentSecondary,
                    backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)
                )
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(textResId),
                    style = QuameraTextStyle.LabelL
                )
            ),
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary
                )
            ),
            onClick = onClick
        ),
        modifier = Modifier.testTag(testTag)
    )

    /**
     * UI tests look up the rows by these strings, so renaming a value means changing the tests
     * that use it.
     */
    object EspressoTestTags {
        const val ADD_BANK_ACCOUNT = "stripe_add_payout_method_add_bank_account"
        const val ADD_CARD = "stripe_add_payout_method_add_card"
    }
}
