package net.quamera.business.views.compose.frenchcertification

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.MockedFiscalReceiptHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * Each lambda yields one preview variant. It reads LocalContext.current inside the lambda because
 * composition locals exist only while composing.
 */
private class FiscalReceiptPreviewProvider : PreviewParameterProvider<@Composable () -> FiscalReceiptParams> {
    override val values = sequenceOf(
        @Composable {
            // Baseline case. The other variants set one or two flags and leave the rest at the
            // helper's default arguments.
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                paymentFailed = false
            )
        },
        @Composable {
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                paymentFailed = true
            )
        },
        @Composable {
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                paymentMtd = true
            )
        },
        @Composable {
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                showExternalPurchaseHint = true
            )
        },
        @Composable {
            // Combines the failure and hint flags to preview both states on one receipt.
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                paymentFailed = true,
                showExternalPurchaseHint = true
            )
        }
    )
}
