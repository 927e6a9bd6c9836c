package net.quamera.business.views.compose.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.R
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Supplies the four gift card checkout steps, so a preview using this provider renders one frame
 * per step, in step order.
 */
private class FeatureInstructionPreviewProvider : PreviewParameterProvider<FeatureInstructionParams> {

    /**
     * Shared by every step so all step descriptions render with the same secondary color and
     * ParagraphL style.
     */
    val quameraGiftCardDescriptionNormalTextProperties = SpannedTextParams.TextProperties(
        color = QuameraColor.ContentSecondary,
        textStyle = QuameraTextStyle.ParagraphL,
    )

    /**
     * Entry N pairs step N with the step N title, description and image; keep these aligned when
     * adding or reordering steps.
     */
    override val values: Sequence<FeatureInstructionParams> = sequenceOf(
        FeatureInstructionParams(
            step = 1,
            title = R.string.quamera_gift_cards_how_to_checkout_step_1,
            description = R.string.quamera_gift_cards_how_to_checkout_step_1_description,
            descriptionProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_1,
        ),
        FeatureInstructionParams(
            step = 2,
            title = R.string.quamera_gift_cards_how_to_checkout_step_2,
            description = R.string.quamera_gift_cards_how_to_checkout_step_2_description,
            descriptionProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_2,
        ),
        FeatureInstructionParams(
            step = 3,
            title = R.string.quamera_gift_cards_how_to_checkout_step_3,
            description = R.string.quamera_gift_cards_how_to_checkout_step_3_description,
            descriptionProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_3,
        ),
        FeatureInstructionParams(
            step = 4,
            title = R.string.quamera_gift_cards_how_to_checkout_step_4,
            description = R.string.quamera_gift_cards_how_to_checkout_step_4_description,
            descriptionProperties = quameraGiftCardDescriptionNormalTextProperties,
            imageResId = R.drawable.bgc_how_to_step_4,
        ),
    )
}
