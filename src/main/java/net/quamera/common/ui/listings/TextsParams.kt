package net.quamera.common.ui.listings

/**
 * With both lines null, ListingTexts renders an empty column.
 */
data class TextsParams(
    val line1: TextParams? = null,
    val line2: TextParams? = null,
) {
    companion object
}
