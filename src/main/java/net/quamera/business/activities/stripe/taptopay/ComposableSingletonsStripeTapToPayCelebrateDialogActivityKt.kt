/*
 * Holds one composable lambda that draws a given promotion string as spanned text inside a padded,
 * full-width box.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsStripeTapToPayCelebrateDialogActivityKt {
    /**
     * Plain runs get ParagraphL and bold runs get LabelL, both in ContentPrimary, so bold parts
     * differ only by text style, not by color. Padding comes before fillMaxWidth, so the insets
     * sit inside the full width: in a 360 dp wide parent the text gets 360 − 2 × 16 = 328 dp and
     * starts 24 dp below the top.
     */
    internal val promotionTextContent: @Composable (String) -> Unit = { promotionText ->
        SpannedText(
            params =
                SpannedTextParams(
                    text = promotionText,
                    textProperties =
                        SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.ParagraphL,
                        ),
                    boldTextProperties =
                        SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.LabelL,
                        ),
                ),
            modifier =
                Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
        )
    }
}
