/*
 * Carries the data for one FeatureInstruction step. A null titleResId omits the title, and index
 * supplies the displayed number.
 */
package net.quamera.business.views.compose.payments

import net.quamera.common.ui.SpannedTextParams

data class FeatureInstructionParams(
    val index: Int,
    val titleResId: Int?,
    val descriptionResId: Int,
    val descriptionNormalTextProperties: SpannedTextParams.TextProperties,
    val imageResId: Int,
)
