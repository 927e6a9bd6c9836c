/*
 * Feeds Compose previews five variants of a detailed fiscal receipt from mock data: plain, with
 * discounts, prepayment, final receipt for a prepayment, and discounts combined with prepayment.
 * Each variant is a composable lambda, so the preview calls it within composition and the resolver
 * gets the current context then.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.MockedFiscalReceiptHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class FiscalReceiptPreviewProvider : PreviewParameterProvider<@Composable () -> FiscalReceiptParams> {
    override val values = sequenceOf(
        @Composable {
            // Baseline variant: only the resolver is passed, so every optional flag keeps the
            // helper's default.
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
            )
        },
        @Composable {
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                withDiscounts = true
            )
        },
        @Composable {
            // The prepayment and final-receipt flags get separate entries, so each can be
            // previewed on its own.
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                isPrepayment = true
            )
        },
        @Composable {
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                isFinalReceiptForPrepayment = true
            )
        },
        @Composable {
            // Combines the discount and prepayment flags to preview both on one receipt.
            MockedFiscalReceiptHelper.getFiscalReceiptDetailedParams(
                RealResourcesResolver(LocalContext.current),
                withDiscounts = true,
                isPrepayment = true
            )
        }
    )
}
