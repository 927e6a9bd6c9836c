/*
 * Groups up to two optional lines with the horizontal alignment that ListingTexts gives its
 * column.
 */
package net.quamera.common.ui.listings

import androidx.compose.ui.Alignment

data class TextsParams(
    val line1: TextParams? = null,
    val line2: TextParams? = null,
    val horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    companion object
}
