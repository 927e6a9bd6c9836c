/*
 * Supplies four banner drawable ids to Compose previews, and each id yields one rendered
 * PaymentFeatureBanner preview.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.R

internal class PaymentFeatureBannerParamsPreviewProvider : PreviewParameterProvider<Int> {
    override val values: Sequence<Int> = sequenceOf(
        R.drawable.mobile_payments_banner,
        R.drawable.no_show_protection_banner,
        R.drawable.account_verification_banner,
        R.drawable.payment_balance_banner,
    )
}
