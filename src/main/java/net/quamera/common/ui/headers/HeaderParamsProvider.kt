/*
 * Feeds fourteen fixed HeaderParams samples to Compose previews, so that each preview of a header
 * renders one layout case. The samples mostly vary one thing at a time: short or very long titles,
 * the back control hidden or shown, a hint, a plain or <b>-marked description, and a progress bar.
 * They also cover a text or icon-flanked action button, a toggle beside two right icons, a
 * floating action button, and a header with no title at all. All but one go through the
 * createSimple or createComplex factories. Every click handler is an empty lambda, so tapping
 * anything in a preview does nothing.
 */
package net.quamera.common.ui.headers

import net.quamera.common.ui.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * As a PreviewParameterProvider, this class is created by the preview tooling, which renders the
 * annotated preview once for each element of values, in sequence order.
 */
class HeaderParamsProvider : PreviewParameterProvider<HeaderParams> {
    /**
     * The samples are built as soon as the provider is created. The long titles are the word
     * Header repeated twelve times. The fifth sample pairs such a title with titleMaxLines = 3.
     * The ninth is the one that calls the HeaderParams constructor itself, spelling out
     * TextParams.Basic styles and colours while also setting progressBarParams. The twelfth uses
     * the same help-circle drawable for both extraRightIcon and rightIcon. The last passes a null
     * title with only an Edit button.
     */
    override val values: Sequence<HeaderParams> = sequenceOf(
        HeaderParams.createSimple(
            title = "Header",
            back = ClickableItem.Hide
        ),
        HeaderParams.createSimple(
            title = "Header Header Header Header Header Header Header Header Header Header Header Header",
            back = ClickableItem.Hide
        ),
        HeaderParams.createSimple(
            title = "Header",
            back = ClickableItem.Show({})
        ),
        HeaderParams.createSimple(
            title = "Header Header Header Header Header Header Header Header Header Header Header Header",
            back = ClickableItem.Show({})
        ),
        HeaderParams.createComplex(
            title = "Header Header Header Header Header Header Header Header Header Header Header Header",
            titleMaxLines = 3,
            leftIcon = ClickableContent(
                IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                {}
            )
        ),
        HeaderParams.createSimple(
            title = "Header",
            back = ClickableItem.Show({}),
            hint = ClickableItem.Show({})
        ),
        HeaderParams.createSimple(
            title = "Header",
            back = ClickableItem.Show({}),
            description = "Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist? Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist?"
        ),
        HeaderParams.createSimple(
            title = "Header",
            back = ClickableItem.Show({}),
            description = "<b>Is this one of your existing clients?</b> If so let us know how they found you. This information will help us improve Boost accuracy."
        ),
        HeaderParams(
            title = TextParams.Basic(
                text = "Header",
                style = QuameraTextStyle.HeadingM,
                color = QuameraColor.ContentPrimary
            ),
            description = TextParams.Basic(
                text = "Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist? Looking for your next appointment with a local barber, hair stylist, massage therapist or nail artist?",
                style = QuameraTextStyle.ParagraphM,
                color = QuameraColor.ContentPrimary
            ),
            leftIcon = ClickableContent(
                IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                {}
            ),
            progressBarParams = ProgressBarParams(
                0.5f
            )
        ),
        HeaderParams.createComplex(
            title = "Header",
            leftIcon = ClickableContent(
                IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                {}
            ),
            button = ClickableContent(
                ActionButtonParams.Content.Text("Edit"), {}
            )
        ),
        HeaderParams.createComplex(
            title = "Header",
            leftIcon = ClickableContent(
                IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                {}
            ),
            button = ClickableContent(
                ActionButtonParams.Content.TextWithIcons(
                    text = "Poland",
                    leftIcon = IconParams(
                        iconId = R.drawable.flags_pl_pl,
                        iconTint = QuameraColor.Unspecified,
                        backgroundParams = BackgroundParams.Color(
                            tint = QuameraColor.Unspecified,
                            borderParams = BorderParams(
                                widthDp = 1.dp,
                                color = QuameraColor.BorderPrimary
                            )
                        )
                    ),
                    rightIcon = IconParams(R.drawable.control_chevron_down_small)
                ),
                {}
            )
        ),
        HeaderParams.createComplex(
            title = "Header",
            leftIcon = ClickableContent(
                IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                {}
            ),
            toggle = ToggleParams(
                true
            ) {},
            extraRightIcon = ClickableContent(
                IconParams(R.drawable.control_help_circle, QuameraColor.ContentPrimary),
                {}
            ),
            rightIcon = ClickableContent(
                IconParams(R.drawable.control_help_circle, QuameraColor.ContentPrimary),
                {}
            )
        ),
        HeaderParams.createComplex(
            title = "Header",
            leftIcon = ClickableContent(
                IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                {}
            ),
            fabParams = FABParams(
                text = "Neep help?",
                size = FABParams.Size.ExtraSmall,
                color = FABParams.Color.White,
                onClick = {}
            )
        ),
        HeaderParams.createComplex(
            title = null,
            button = ClickableContent(
                ActionButtonParams.Content.Text("Edit"), {}
            )
        )
    )
}
