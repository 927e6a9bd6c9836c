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

class VoucherDetailsActivity : BaseComposeViewModelActivity<VoucherDetailsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(VoucherDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> VoucherDetailsViewModel,
    ) {
        // This override exists only to attach the PreviewParameter provider to the supplier; it
        // adds no behaviour of its own.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: VoucherDetailsViewModel) {
        // Collected with lifecycle awareness, so the chosen service name re-renders when it
        // changes and stops being collected while the screen is stopped.
        val selectedServiceName = viewModel.selectedServiceName.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.gift_cards_redeem),
                    ClickableItem.Show(::backPressed),
                )
            )
            // Only the service name passes through collected state; the other values are read from
            // the view model as they stand.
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
