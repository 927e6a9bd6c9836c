package net.quamera.common.ui.listings

import net.quamera.common.ui.controls.RadioParams

/**
 * A row with a radio at the start, an optional label and paragraph and an optional arrow at the
 * end.
 */
data class ListingBasicRadioParams(
    val radioParams: RadioParams,
    val label: String? = null,
    val paragraph: String? = null,
    val arrowVisible: Boolean = false,
    val verticalAlign: ListingBasicParams.VerticalAlign = ListingBasicParams.VerticalAlign.Center,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val bottomLineVisible: Boolean = true,
    val onClick: (() -> Unit)? = null,
)
