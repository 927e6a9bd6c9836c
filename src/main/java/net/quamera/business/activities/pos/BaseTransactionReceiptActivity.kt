/*
 * Draws the shared transaction receipt screen, with a header bar above a receipt body. Two flows
 * come from the view model, the receipt params and the more button, and each is collected as
 * lifecycle-aware state. A subclass only has to fix the concrete view model type.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.BaseTransactionReceiptViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.Receipt
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * T is bounded by BaseTransactionReceiptViewModel, so MainContent can read receiptParams,
 * moreButton and onSendClicked whatever entry data object the view model takes.
 */
abstract class BaseTransactionReceiptActivity<T : BaseTransactionReceiptViewModel<out BaseEntryDataObject>> : BaseComposeViewModelActivity<T>() {

    @Composable
    override fun MainContent(viewModel: T) {
        // Collected only while the lifecycle is at least STARTED, and each new emission recomposes
        // this content.
        val receiptParams by viewModel.receiptParams.collectAsStateWithLifecycle()
        val moreButton by viewModel.moreButton.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(color = QuameraTheme.colors.backgroundSecondary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back icon calls the activity's backPressed and the send icon calls the view
            // model. The right slot shows whatever moreButton currently holds.
            Header(
                params = HeaderParams.createComplex(
                    title = null,
                    leftIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_back),
                        onClick = ::backPressed
                    ),
                    extraRightIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_send_angle),
                        onClick = viewModel::onSendClicked
                    ),
                    rightIcon = moreButton
                ),
                modifier = Modifier.background(color = QuameraTheme.colors.backgroundPrimary),
            )
            // While receiptParams is null only the header is drawn, and the receipt appears on the
            // first non-null emission.
            receiptParams?.let { receiptParams ->
                Receipt(
                    params = receiptParams
                )
            }
        }
    }
}
