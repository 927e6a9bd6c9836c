/*
 * Feeds Compose previews five SubheaderParams built through SubheaderParams.create, each changing
 * one or two inputs so the header can be compared side by side: a bare title, a title without
 * background but with the left icon, the left icon plus a text-and-chevron button, an overlong
 * title beside a text-only button, and a lone icon button. The private fields above values hold
 * the title, icon and button content shared by those cases.
 */
package net.quamera.common.ui

import net.quamera.common.ui.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class SubheaderPreviewProvider : PreviewParameterProvider<SubheaderParams> {

    private val title: String = "Subheader"
    /**
     * A single unbroken word repeated, so the long-title case shows how a title with no break
     * points behaves next to a right button.
     */
    private val longTitle: String = "SubheaderSubheaderSubheaderSubheaderSubheader"
    private val iconLeft = SubheaderParams.Icon(
        iconResId = R.drawable.misc_promo,
        iconColor = SubheaderParams.Icon.Color.BLACK
    )
    private val contentText = "More"
    private val contentIcon = R.drawable.control_chevron_right_small
    override val values = sequenceOf(
        SubheaderParams.create(
            title = title
        ),
        SubheaderParams.create(
            title = title,
            backgroundVisible = false,
            iconLeft = iconLeft
        ),
        SubheaderParams.create(
            title = title,
            iconLeft = iconLeft,
            rightButton = ClickableContent(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = contentText,
                    icon = IconParams(contentIcon)
                ),
                onClick = {}
            )
        ),
        SubheaderParams.create(
            title = longTitle,
            rightButton = ClickableContent(
                content = ActionButtonParams.Content.Text(
                    text = contentText
                ),
                onClick = {}
            )
        ),
        SubheaderParams.create(
            title = title,
            rightButton = ClickableContent(
                content = ActionButtonParams.Content.Icon(
                    icon = IconParams(R.drawable.control_help_circle_fill_off)
                ),
                onClick = {}
            ),
        )
    )
}
