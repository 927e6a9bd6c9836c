/*
 * Holds the content of a header: title, description, icons, an action button, FAB, toggle and
 * progress bar, each of them optional. Two factories build it from plain strings. They style the
 * title as HeadingM in ContentPrimary and the description as ParagraphM in ContentSecondary. Other
 * text styles need the constructor, since title takes a TextParams.Basic and description any
 * TextParams.
 */
package net.quamera.common.ui.headers

import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

data class HeaderParams(
    val title: TextParams.Basic?,
    val titleMaxLines: Int = 2,
    val description: TextParams? = null,
    val leftIcon: ClickableContent<IconParams>? = null,
    val button: ClickableContent<ActionButtonParams.Content>? = null,
    val fabParams: FABParams? = null,
    val toggle: ToggleParams? = null,
    val extraRightIcon: ClickableContent<IconParams>? = null,
    val rightIcon: ClickableContent<IconParams>? = null,
    val progressBarParams: ProgressBarParams? = null,
) {
    companion object {
        /**
         * Sets only the title, description and two icons. Button, FAB, toggle, extra right icon
         * and progress bar stay null, and titleMaxLines keeps its default of 2.
         */
        fun createSimple(
            title: String?,
            back: ClickableItem,
            description: String? = null,
            hint: ClickableItem = ClickableItem.Hide,
        ): HeaderParams {
            return HeaderParams(
                title = title?.let {
                    TextParams.Basic(it, QuameraTextStyle.HeadingM, QuameraColor.ContentPrimary)
                },
                description = description?.let { TextParams.Basic(it, QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary)},
                leftIcon = (back as? ClickableItem.Show)?.let {
                    // Only ClickableItem.Show gives a back icon, whose click is the item's
                    // onClick; any other value leaves leftIcon null.
                    ClickableContent(
                        content = IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                        onClick = it.onClick
                    )
                },
                rightIcon = (hint as? ClickableItem.Show)?.let {
                    // The hint becomes rightIcon, not extraRightIcon, and uses the help-circle
                    // drawable; a hidden hint leaves the right side empty.
                    ClickableContent(
                        content = IconParams(R.drawable.control_help_circle, QuameraColor.ContentPrimary),
                        onClick = it.onClick
                    )
                }
            )
        }

        /**
         * Styles text as createSimple does and passes every other argument through unchanged,
         * including icons the caller builds itself.
         */
        fun createComplex(
            title: String?,
            titleMaxLines: Int = 2,
            description: String? = null,
            leftIcon: ClickableContent<IconParams>? = null,
            button: ClickableContent<ActionButtonParams.Content>? = null,
            toggle: ToggleParams? = null,
            fabParams: FABParams? = null,
            extraRightIcon: ClickableContent<IconParams>? = null,
            rightIcon: ClickableContent<IconParams>? = null,
            progressBarParams: ProgressBarParams? = null,
        ): HeaderParams {
            return HeaderParams(
                title = title?.let {
                    TextParams.Basic(it, QuameraTextStyle.HeadingM, QuameraColor.ContentPrimary)
                },
                titleMaxLines = titleMaxLines,
                description = description?.let { TextParams.Basic(it, QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary)},
                leftIcon = leftIcon,
                button = button,
                fabParams = fabParams,
                toggle = toggle,
                extraRightIcon = extraRightIcon,
                rightIcon = rightIcon,
                progressBarParams = progressBarParams
            )
        }
    }
}
