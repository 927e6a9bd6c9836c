/*
 * Supplies preview inputs for QuameraPayFeeImage, and each value is rendered as a separate
 * preview.
 */
package net.quamera.business.views.compose.booksypay

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class QuameraPayFeeImageParamsProvider : PreviewParameterProvider<QuameraPayFeeImageParams> {
    /**
     * Shared base value. The second value copies it and adds only a subtitle, so both previews
     * show the same heading.
     */
    private val baseParams: QuameraPayFeeImageParams = QuameraPayFeeImageParams(
        promoText = "$0 through 2026",
    )

    /**
     * Without and with a subtitle, covering both bottom-padding branches in QuameraPayFeeImage.
     */
    override val values: Sequence<QuameraPayFeeImageParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            subtitle = "Cancel anytime • No hidden fees"
        ),
    )
}
