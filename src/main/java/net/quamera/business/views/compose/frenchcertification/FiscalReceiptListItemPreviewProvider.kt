/*
 * Feeds Compose previews of a fiscal receipt list row: one mocked row for each receipt type, plus
 * one built with the helper's defaults.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptType
import net.quamera.business.mvvm.base.mocks.frenchcertification.MockedFiscalReceiptHelper

internal class FiscalReceiptListItemPreviewProvider : PreviewParameterProvider<@Composable () -> FiscalReceiptListItemParams> {

    /**
     * Each entry is a composable lambda, so the mocked params are built when a preview invokes it,
     * not when the provider is created.
     */
    override val values: Sequence<@Composable () -> FiscalReceiptListItemParams> = sequenceOf(
        { MockedFiscalReceiptHelper.getFiscalReceiptCompactedParams(FiscalReceiptType.SALE) },
        { MockedFiscalReceiptHelper.getFiscalReceiptCompactedParams(FiscalReceiptType.CANCELLATION) },
        { MockedFiscalReceiptHelper.getFiscalReceiptCompactedParams(FiscalReceiptType.CANCELLED) },
        { MockedFiscalReceiptHelper.getFiscalReceiptCompactedParams() },
    )
}
