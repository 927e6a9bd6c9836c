/*
 * Supplies Compose previews with four gift-card checkout steps, one FeatureInstructionParams per
 * step, each pairing a title, a description and an image resource under the step number 1 to 4.
 * All four steps share one text-properties object for their normal description text, so changing
 * that field restyles every preview at once.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.R
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

internal class FeatureInstructionPreviewProvider : PreviewParameterProvider<FeatureInstructionParams> {

    /**
     * Secondary content color with the large paragraph style, declared above values because the
     * sequence initializer reads it, and Kotlin runs property initializers in order, so a field
     * declared later would still be null there.
     */
    val quameraGiftCardDescriptionNormalTextProperties = SpannedTextParams.TextProperties(
        color = QuameraColor.ContentSecondary,
        textStyle = QuameraTextStyle.ParagraphL,
    )

    /**
     * Sequence order sets preview order, and index is passed by hand, so it has to be kept
     * matching each step's resource suffix.
     */
    override val values: Sequence<FeatureInstructionParams> = sequenceOf(
        FeatureInstructionParams(
            index = 1,
            titleResId = R.string.quamera_gift_cards_how_to_checkout_step_1,
            descriptionResId = R.string.quamera_gift_cards_how_to_checkout_step_1_description,
            descriptionNormalTextProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_1,
        ),
        FeatureInstructionParams(
            index = 2,
            titleResId = R.string.quamera_gift_cards_how_to_checkout_step_2,
            descriptionResId = R.string.quamera_gift_cards_how_to_checkout_step_2_description,
            descriptionNormalTextProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_2,
        ),
        FeatureInstructionParams(
            index = 3,
            titleResId = R.string.quamera_gift_cards_how_to_checkout_step_3,
            descriptionResId = R.string.quamera_gift_cards_how_to_checkout_step_3_description,
            descriptionNormalTextProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_3,
        ),
        FeatureInstructionParams(
            index = 4,
            titleResId = R.string.quamera_gift_cards_how_to_checkout_step_4,
            descriptionResId = R.string.quamera_gift_cards_how_to_checkout_step_4_description,
            descriptionNormalTextProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_4,
        ),
    )
}
