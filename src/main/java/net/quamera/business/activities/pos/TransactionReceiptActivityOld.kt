/*
 * Shows a transaction receipt on a Compose screen. The activity's content reads the receipt
 * parameters and the "more" button from its view model as lifecycle-aware state, and draws a
 * header above the receipt. A preview provider supplies a mocked view model whose receipt flow is
 * already filled. A preview lambda starts a view model with mocked entry data.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.pos.MockedTransactionHelper
import net.quamera.business.mvvm.pos.TransactionReceiptViewModelOld
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.common.ui.Receipt
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Activity displaying transaction receipt
 */
class TransactionReceiptActivityOld : BaseComposeViewModelActivity<TransactionReceiptViewModelOld>() {

    /**
     * Preview entry point: the view model comes from TransactionReceiptOldPreviewProvider rather
     * than a running activity.
     */
    @Preview
    @Composable
    override fun MainContent(@PreviewParameter(TransactionReceiptOldPreviewProvider::class) viewModelSupplier: @Composable () -> TransactionReceiptViewModelOld) {
        // Passes the supplier on to the base class overload unchanged.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: TransactionReceiptViewModelOld) {
        // Collected with lifecycle awareness, so changes to the flow recompose the screen only
        // while the lifecycle is active.
        val receipParams by viewModel.receiptParams.collectAsStateWithLifecycle()
        val moreButton by viewModel.moreButton.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(QuameraTheme.colors.backgroundSecondary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back and send icons are fixed here, while the right icon comes from the view
            // model's moreButton state.
            Header(
                params = HeaderParams.createComplex(
                    title = null,
                    leftIcon = ClickableContent(IconParams(R.drawable.control_back), ::backPressed),
                    extraRightIcon = ClickableContent(IconParams(R.drawable.control_send_angle), viewModel::onSendClicked),
                    rightIcon = moreButton
                ),
                modifier = Modifier.background(QuameraTheme.colors.backgroundPrimary)
            )
            // Until receiptParams is non-null, only the header is drawn.
            receipParams?.let { params ->
                Receipt(params = params)
            }
        }
    }
}

private class TransactionReceiptOldPreviewProvider :
    QuameraPreviewProvider<TransactionReceiptViewModelOld>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<TransactionReceiptViewModelOld>
    ): Sequence<@Composable () -> TransactionReceiptViewModelOld> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Sets the mocked receipt on the flow so the preview shows a receipt and not just the
            // header.
            receiptParams.update {
                ReceiptParams.createMockedReceipt(3)
            }
        },
    )
}

/**
 * Builds entry data with transactionId 1 and a mocked transaction, then passes it to the view
 * model's start.
 */
internal val transactionReceiptOldPreview: @Composable TransactionReceiptViewModelOld.() -> Unit = {
    val entryDataObject: TransactionReceiptViewModelOld.EntryDataObject =
        TransactionReceiptViewModelOld.EntryDataObject(transactionId = 1, transaction = MockedTransactionHelper.getTransactionForReceipt())
    start(entryDataObject)
}
