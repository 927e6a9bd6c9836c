/*
 * Gives Compose previews two OfferButtonParams samples that differ only in isSelected, so both
 * button states render from one base value.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class OfferButtonParamsProvider : PreviewParameterProvider<OfferButtonParams> {

    /**
     * This is the shared base sample, and its onClick does nothing because a preview has no
     * handler to call.
     */
    val params = OfferButtonParams(
        name = "7 days",
        price = "89,99 zł",
        pricePerDay = "12.86 zł/day ",
        isSelected = false,
        onClick = { }
    )

    override val values: Sequence<OfferButtonParams> = sequenceOf(
        params,
        params.copy(isSelected = true)
    )
}
