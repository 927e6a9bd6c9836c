/*
 * Holds the icon, the icon circle's color and the title and description strings for one prompt
 * card.
 */
package net.quamera.business.activities.importinvite

import androidx.annotation.StringRes
import net.quamera.common.ui.utils.QuameraColor

internal data class PromptItem(
    val iconRes: Int,
    val iconBackgroundColor: QuameraColor,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
)
