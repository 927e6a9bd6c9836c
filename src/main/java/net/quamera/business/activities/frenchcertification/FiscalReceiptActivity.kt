/*
 * Renders a fiscal receipt screen from a FiscalReceiptViewModel as a column holding a header and,
 * when the view model exposes receipt parameters, the receipt itself. The header always carries a
 * back icon, while its send and more icons appear only while the view model's showHeaderIcons flag
 * is true. Each icon forwards taps to the matching view-model method.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptViewModel
import net.quamera.business.views.compose.frenchcertification.FiscalReceipt
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class FiscalReceiptActivity : BaseComposeViewModelActivity<FiscalReceiptViewModel>() {

    /**
     * Preview entry point: the annotation lets tooling obtain the view model from
     * FiscalReceiptPreviewProvider, and the call hands the supplier straight to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = FiscalReceiptPreviewProvider::class)
        viewModelSupplier: @Composable () -> FiscalReceiptViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FiscalReceiptViewModel) {
        // Scoping to the view model lets the flags, params and click handlers below be referenced
        // without a qualifier.
        with(viewModel) {
            Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Header(
                    params = HeaderParams.createComplex(
                        null,
                        leftIcon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_back,
                                iconTint = QuameraColor.ContentPrimary
                            ),
                            onClick = ::backPressed
                        ),
                        extraRightIcon = takeIf { showHeaderIcons }?.let {
                            // takeIf on the view model yields it only while showHeaderIcons is
                            // true, so when the flag is false this slot receives null instead of
                            // an icon; the right icon below follows the same rule.
                            ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.control_send_angle,
                                    iconTint = QuameraColor.ContentPrimary
                                ),
                                onClick = ::onSendClicked
                            )
                        },
                        rightIcon = takeIf { showHeaderIcons }?.let {
                            ClickableContent(
                                content = IconParams(
                                    iconId = R.drawable.control_more_notification_off,
                                    iconTint = QuameraColor.ContentPrimary
                                ),
                                onClick = ::onMoreClicked
                            )
                        }
                    )
                )
                // While fiscalReceiptParams is null, nothing is drawn below the header.
                fiscalReceiptParams?.let { FiscalReceipt(it) }
            }
        }
    }
}
