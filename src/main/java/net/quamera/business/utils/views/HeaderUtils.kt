/*
 * Builds a header that may carry a compact help button by forwarding to
 * HeaderParams.createComplex. It is @Composable because it reads the help label with
 * stringResource, so it can only be called during composition. All other arguments pass through
 * unchanged.
 */
package net.quamera.business.utils.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

@Composable
fun HeaderParams.Companion.createWithHelp(
    title: String?,
    help: ClickableItem,
    description: String? = null,
    leftIcon: ClickableContent<IconParams>? = null,
    rightIcon: ClickableContent<IconParams>? = null,
    progressBarParams: ProgressBarParams? = null,
) = createComplex(
    title = title,
    description = description,
    leftIcon = leftIcon,
    fabParams = if (help is ClickableItem.Show) {
        FABParams(
            icon = IconParams(R.drawable.misc_priledex_chat, QuameraColor.Unspecified),
            text = stringResource(R.string.need_help_short),
            size = FABParams.Size.ExtraSmall,
            color = FABParams.Color.White,
            onClick = help.onClick,
        )
    } else {
        // null here means createComplex receives no fabParams for this header.
        null
    },
    rightIcon = rightIcon,
    progressBarParams = progressBarParams
)
