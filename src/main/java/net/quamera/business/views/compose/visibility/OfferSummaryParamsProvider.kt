/*
 * Supplies Compose previews with one OfferSummaryParams, built inside a composable lambda from the
 * first mocked offer and a resolver over the current Android context.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class OfferSummaryParamsProvider : PreviewParameterProvider<@Composable () -> OfferSummaryParams> {
    override val values: Sequence<@Composable () -> OfferSummaryParams> =
        sequenceOf {
            val offer = MockedVisibilityPromotionHelper.MOCK_OFFERS.first()
            // LocalContext can only be read during composition, which is why each value is a
            // composable lambda.
            val context = LocalContext.current
            OfferSummaryParams.create(offer, RealResourcesResolver(context))!!
        }
}
