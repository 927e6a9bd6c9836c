/*
 * Holds settings for a two-line listing row; only the texts and the nullable click callback need
 * values.
 */
package net.quamera.common.ui.listings

data class ListingBasicTwoTextsOptionParams(
    val line1: String,
    val line2: String,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val arrowVisible: Boolean = true,
    val bottomLineVisible: Boolean = true,
    val onClick: (() -> Unit)?
)
