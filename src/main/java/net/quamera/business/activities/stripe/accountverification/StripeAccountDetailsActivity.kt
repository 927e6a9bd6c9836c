/*
 * Shows a Stripe account details screen as a Compose activity whose content comes entirely from a
 * StripeAccountDetailsViewModel. MainContent reads the optional status listings, payout status,
 * business type, error text and personal details from the view model. It then chooses between two
 * layouts depending on whether accountDetailsBoxHeader is empty. The private composables below
 * turn label/value pairs into ListingBasic rows with fixed styles. User actions go back to the
 * view model (help, update details) or to backPressed, so the activity holds no state of its own.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountDetailsViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawTopLine

/**
 * Screen for a StripeAccountDetailsViewModel; all displayed values and click handlers are read
 * from or forwarded to that view model.
 */
class StripeAccountDetailsActivity : BaseComposeViewModelActivity<StripeAccountDetailsViewModel>() {

    /**
     * Only forwards the supplier to the base class; the PreviewParameter annotation lets preview
     * tooling supply view models from StripeAccountDetailsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAccountDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> StripeAccountDetailsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripeAccountDetailsViewModel) {
        // The root column scrolls vertically and uses the tertiary background, which shows around
        // sections drawn on the primary background, such as the bordered details box.
        Column(
            modifier = getDefaultRootModifier()
                .background(QuameraTheme.colors.backgroundTertiary)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.kyc_account_details),
                    back = ClickableItem.Show(
                        onClick = { backPressed() }
                    ),
                    hint = ClickableItem.Show(
                        onClick = { viewModel.onHelpClicked() }
                    )
                ),
                modifier = Modifier.background(QuameraTheme.colors.backgroundPrimary)
            )
            Column(
                modifier = Modifier
                    .background(QuameraTheme.colors.backgroundPrimary)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Status rows whose params are null are left out entirely rather than drawn empty;
                // payout status, by contrast, is a plain String and its row is always shown.
                viewModel.accountVerificationStatusListingParams?.let {
                    ListingBasic(it)
                }
                AccountDetailsStatusListing(
                    label = stringResource(R.string.kyc_payout_status),
                    value = viewModel.payoutStatus
                )
                viewModel.fastPayoutStatusListingParams?.let {
                    ListingBasic(it)
                }
                // Business type is the last row of this block, so its bottom divider is turned
                // off; when it is null, the fast payout listing ends the block instead.
                viewModel.businessType?.let { type ->
                    AccountDetailsStatusListing(
                        label = stringResource(R.string.account_verification_business_type),
                        value = type,
                        bottomLineVisible = false
                    )
                }
            }
            // An empty header selects the layout without personal details: error alert, update
            // button and a centered note. Any non-empty header shows the alert followed by the
            // bordered details box with its own update button.
            if (viewModel.accountDetailsBoxHeader.isEmpty()) {
                // Content is bottom-arranged, and the weighted Spacer after the alert sits between
                // the alert and the button.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(QuameraTheme.colors.backgroundPrimary),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The error alert appears in both branches and always comes before the update
                    // controls.
                    KycErrorAlert(viewModel.errorAlertText)
                    Spacer(Modifier.weight(1f))
                    SecondaryButton(
                        text = stringResource(id = R.string.fast_payouts_update_account_details),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClick = { viewModel.onStripeUpdateDetailsClicked() }
                    )
                    Text(
                        text = stringResource(R.string.account_verification_account_details_update_bottom_note),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .fillMaxWidth(),
                        color = QuameraTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphS
                    )
                }
            } else {
                KycErrorAlert(viewModel.errorAlertText)
                AccountDetailsBox(viewModel)
            }
        }
    }

    /**
     * Draws nothing when the text is null; otherwise an error-type Alert with 16dp side and 24dp
     * vertical padding.
     */
    @Composable
    private fun KycErrorAlert(errorAlertText: String?) {
        errorAlertText?.let {
            Alert(
                params = AlertParams(
                    text = it,
                    type = AlertParams.Type.Error
                ),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                )
            )
        }
    }

    /**
     * Modifier order matters here: the first padding is an outer margin, the background and border
     * are drawn inside that margin with matching 8dp corners, and the final 24dp padding insets
     * the content from the border.
     */
    @Composable
    private fun AccountDetailsBox(viewModel: StripeAccountDetailsViewModel) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .background(
                    color = QuameraTheme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = QuameraTheme.colors.borderPrimary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The header takes the width left over by the button through weight(1f), and
                    // the 12dp end padding keeps it from touching the button.
                    Text(
                        text = viewModel.accountDetailsBoxHeader,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 6.dp)
                            .weight(1f),
                        style = QuameraTheme.typography.headingXS
                    )
                    // wrapContentWidth(unbounded = true) lets the button measure its label at full
                    // width even when the row is tight. It calls the same view model handler as
                    // the secondary button in the other layout.
                    PrimaryButton(
                        text = stringResource(id = R.string.update),
                        modifier = Modifier.wrapContentWidth(unbounded = true),
                        onClick = viewModel::onStripeUpdateDetailsClicked
                    )
                }
                // Each detail row below is shown only when its view model value is non-null, so
                // the box can hold any subset of name, date of birth, SSN and tax ID.
                viewModel.accountDetailsNameListingParams?.let {
                    ListingBasic(it)
                }
                // These values are passed on as TextParams rather than strings, so the view model
                // decides how each value is styled.
                viewModel.dateOfBirth?.let {
                    AccountDetailsListing(
                        stringResource(R.string.date_of_birth),
                        it
                    )
                }
                viewModel.ssn?.let {
                    AccountDetailsListing(
                        stringResource(R.string.account_verification_account_details_ssn),
                        it
                    )
                }
                viewModel.taxId?.let {
                    AccountDetailsListing(
                        stringResource(R.string.tax_id),
                        it
                    )
                }
                // Padding before drawTopLine puts 22dp above the divider; the later 16dp padding
                // separates the divider from the note text.
                Text(
                    text = stringResource(R.string.account_verification_account_details_update_bottom_note),
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .fillMaxWidth()
                        .drawTopLine(QuameraTheme.colors.borderPrimary)
                        .padding(top = 16.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS
                )
            }
        }
    }

    /**
     * Status row: a secondary-colored ParagraphM label over a ParagraphL value. The divider is on
     * unless the caller turns it off, as the business type row does.
     */
    @Composable
    private fun AccountDetailsStatusListing(
        label: String,
        value: String,
        bottomLineVisible: Boolean = true
    ) {
        ListingBasic(
            ListingBasicParams(
                bottomLineVisible = bottomLineVisible,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = label,
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary
                    ),
                    line2 = TextParams.Basic(
                        text = value,
                        style = QuameraTextStyle.ParagraphL
                    )
                )
            )
        )
    }

    /**
     * Detail row for inside the box: a smaller ParagraphS label, no divider, and the value drawn
     * exactly as the given TextParams describe.
     */
    @Composable
    private fun AccountDetailsListing(label: String, textParams: TextParams) {
        ListingBasic(
            ListingBasicParams(
                bottomLineVisible = false,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = label,
                        style = QuameraTextStyle.ParagraphS,
                        color = QuameraColor.ContentSecondary
                    ),
                    line2 = textParams,
                )
            )
        )
    }
}
