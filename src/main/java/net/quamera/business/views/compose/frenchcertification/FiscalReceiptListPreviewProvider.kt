/*
 * Feeds Compose previews one compacted fiscal receipt list from mock data, as a lambda the preview
 * must call inside composition.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.MockedFiscalReceiptHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class FiscalReceiptListPreviewProvider : PreviewParameterProvider<@Composable () -> FiscalReceiptListParams> {
    override val values = sequenceOf(
        @Composable {
            // LocalContext.current can only be read during composition, which is why this call
            // sits inside the lambda.
            MockedFiscalReceiptHelper.getFiscalReceiptCompactedListParams(
                RealResourcesResolver(LocalContext.current)
            )
        }
    )
}
