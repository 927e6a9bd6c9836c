/*
 * Feeds the PaymentMethodItem preview with a single item built through the real create path from a
 * mocked card and a mock resources resolver, so the preview runs the same masking and expiry
 * formatting.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockResourcesResolver
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper

internal class PaymentMethodItemParamsProvider : PreviewParameterProvider<PaymentMethodItemParams> {
    override val values: Sequence<PaymentMethodItemParams> = sequenceOf(
        PaymentMethodItemParams.create(
            card = MockedVisibilityPromotionHelper.MOCK_CREDIT_CARD,
            resourcesResolver = MockResourcesResolver(),
        ),
    )
}
