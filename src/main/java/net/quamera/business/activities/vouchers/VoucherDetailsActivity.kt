/*
 * Shows the redeem screen for a voucher. The activity reads display values and callbacks from its
 * view model and passes them to a stateless layout composable. That composable stacks the voucher
 * details, a service dropdown and a redeem button. Only the selected service name is collected as
 * lifecycle-aware state, so changes to it recompose the screen.
 */
package net.quamera.business.activities.vouchers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.vouchers.VoucherDetailsViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.theme.QuameraTheme

class VoucherDetailsActivity : BaseComposeViewModelActivity<VoucherDetailsViewModel>() {

    /**
     * This overload takes a view model supplier so previews can inject mocks from
     * VoucherDetailsPreviewProvider. It adds nothing of its own and delegates to the base
     * activity.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(VoucherDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> VoucherDetailsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: VoucherDetailsViewModel) {
        // Collection pauses while the lifecycle is below started. The other view model values are
        // read directly and are not observed here.
        val selectedServiceName = viewModel.selectedServiceName.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title reuses the redeem string, and the back action routes to backPressed.
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.gift_cards_redeem),
                    ClickableItem.Show(::backPressed),
                )
            )
            // Arguments are positional and five are Strings, so reordering them still compiles but
            // shows the wrong text in the wrong row. Method references keep the content composable
            // independent of the view model type.
            VoucherDetailsContent(
                viewModel.voucherName,
                viewModel.cardHolderName,
                viewModel.cardNumber,
                viewModel.remaining,
                viewModel.validTill,
                selectedServiceName.value,
                viewModel::onServiceDropdownClicked,
                viewModel::onConfirmClicked
            )
        }
    }
}

/**
 * Takes only plain values and lambdas, so it can be rendered with literal strings and no view
 * model.
 */
@Composable
fun VoucherDetailsContent(
    voucherName: String,
    cardHolderName: String,
    cardNumber: String,
    remaining: String,
    validTill: String,
    selectedServiceName: String,
    onServiceDropdownClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    // SpaceBetween pins the details column to the top and the button to the bottom of the
    // full-size area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // This column has no size modifier, so it wraps its children and leaves the remaining
        // height to SpaceBetween.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = voucherName,
                modifier = Modifier.padding(bottom = 12.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS
            )
            VoucherInfoRow(stringResource(R.string.gift_cards_holder), cardHolderName)
            VoucherInfoRow(stringResource(R.string.card_number), cardNumber)
            VoucherInfoRow(stringResource(R.string.remaining), remaining)
            VoucherInfoRow(stringResource(R.string.gift_cards_valid_till), validTill)

            // The dropdown only displays the current name and reports clicks. The chosen service
            // comes back through selectedServiceName.
            Dropdown(
                params = DropdownParams(
                    text = selectedServiceName,
                    label = stringResource(id = R.string.service_name),
                    size = FormLayoutParams.Size.Large,
                    onClick = onServiceDropdownClicked,
                ), modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            )
        }


        // Confirming calls onConfirmClicked with no arguments, so any redeem data must already be
        // held by the caller.
        PrimaryButton(
            text = stringResource(R.string.gift_cards_redeem),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            onClick = onConfirmClicked
        )
    }
}

/**
 * Each row shows a secondary-colored label above a primary-colored value. The 4dp vertical padding
 * on each row gives 8dp between adjacent rows.
 */
@Composable
private fun VoucherInfoRow(label: String, value: String) {
    Column(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS
        )
        Text(
            text = value,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM
        )
    }
}
