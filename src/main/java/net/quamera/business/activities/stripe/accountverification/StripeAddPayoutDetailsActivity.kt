/*
 * Shows a sheet screen asking the user to add payout details, with the content chosen by the view
 * model's current variant. The screen collects the view model's variant flow as state, takes the
 * description text, banner image and checklist items from its value, and sends back and button
 * taps to the view model. The supplier overload only hands the view model supplier to the base
 * activity, which then calls the overload that takes the resolved view model.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutDetailsViewModel
import net.quamera.business.views.compose.payments.CheckList
import net.quamera.business.views.compose.payments.CheckListParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The type argument ties the base activity's view model handling to
 * StripeAddPayoutDetailsViewModel, so both MainContent overloads work on that same type.
 */
class StripeAddPayoutDetailsActivity : BaseComposeViewModelActivity<StripeAddPayoutDetailsViewModel>() {

    /**
     * This override adds the preview parameter annotation, so previews can supply a view model
     * through StripeAddPayoutDetailsPreviewProvider; its body only calls the base implementation.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(StripeAddPayoutDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> StripeAddPayoutDetailsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Composes the screen from one view model; each text, image and list that depends on the
     * variant reads state.value, so a new variant causes recomposition.
     */
    @Composable
    protected override fun MainContent(viewModel: StripeAddPayoutDetailsViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, so variant changes are not collected while the activity is in the background.
        val state = viewModel.variant.collectAsStateWithLifecycle()

        // The sheet header's back action goes to the view model rather than being handled here.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Back(
                    onBackClick = viewModel::backPressed
                ),
            ),
        ) {
            // Vertical scrolling keeps the title, banner, list and button reachable when they are
            // taller than the sheet.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title
                Text(
                    text = stringResource(R.string.account_verification_add_payout_details),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )
                // Description
                Text(
                    text = stringResource(state.value.descriptionResId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )
                // Banner
                Image(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    painter = painterResource(id = state.value.bannerResId),
                    contentDescription = null
                )
                // List
                CheckList(
                    params = CheckListParams(state.value.checkListItems),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                )

                // The title and the button both use the account_verification_add_payout_details
                // string, so renaming that resource changes both at once.
                Spacer(modifier = Modifier.weight(1f))

                // Button
                PrimaryButton(
                    text = stringResource(id = R.string.account_verification_add_payout_details),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    onClick = viewModel::onAddPayoutDetailsClicked
                )
            }
        }
    }
}
