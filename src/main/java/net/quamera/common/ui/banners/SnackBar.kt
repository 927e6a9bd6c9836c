/*
 * Draws a dark banner whose corner shape, minimum height, padding and text style all depend on
 * SnackBarParams.type, with an optional close icon and action button after the text. SnackBar
 * picks one of two layouts. With a non-empty title, a weighted Column stacks a header row (icon
 * and title) above the description. Without one, the icon and description sit directly in the
 * outer Row. HeaderIcon and TextDescription serve both layouts, so the type and title decide every
 * styling choice.
 */
package net.quamera.common.ui.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.banners.SnackBarParams.Type
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.conditional

@Composable
fun SnackBar(
    params: SnackBarParams,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clickable(enabled = false, onClick = {})
            .conditional(
                params.type == Type.ANCHORED_BOTTOM,
                Modifier.heightIn(min = 76.dp),
            )
            .background(
                color = QuameraTheme.colors.backgroundBlack,
                shape =  RoundedCornerShape(
                    topEnd = 8.dp, topStart = 8.dp,
                    bottomStart = if (params.type == Type.UNANCHORED) 8.dp else 0.dp,
                    bottomEnd = if (params.type == Type.UNANCHORED) 8.dp else 0.dp
                ),
            )
            .let {
                // ANCHORED_BOTTOM gets 16dp vertical padding on top of its 76dp minimum height,
                // and every other type gets 12dp; horizontal padding is 16dp for all types.
                val verticalPadding = if (params.type == Type.ANCHORED_BOTTOM) 16.dp else 12.dp
                it.padding(horizontal = 16.dp, vertical = verticalPadding)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // isNullOrEmpty sends both a null title and "" to the untitled layout.
        if (!params.title.isNullOrEmpty()) {
            // weight(1f) lets the text column fill the remaining width. In the untitled branch
            // nothing carries a weight, so the close icon and button follow the text directly.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    HeaderIcon(params = params, paddingEnd = 8.dp)
                    Text(
                        modifier = Modifier.testTag("snack_bar_header"),
                        text = params.title,
                        color = QuameraTheme.colors.contentWhite,
                        style = QuameraTheme.typography.labelL,
                    )
                }
                TextDescription(params)
            }
        } else {
            // Without a title, the icon sits beside the description itself, so it gets 12dp end
            // padding instead of the 8dp used next to the title.
            HeaderIcon(params = params, paddingEnd = 12.dp)
            TextDescription(params = params)
        }

        // The `is` check smart-casts close so that onClick can be read; any other ClickableItem
        // variant shows no icon.
        if (params.close is ClickableItem.Show) {
            Icon(
                painter = painterResource(id = R.drawable.control_close_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp)
                    .align(Alignment.Top)
                    .clickable(onClick = params.close.onClick)
                    .testTag("snack_bar_close_button"),
                tint = QuameraTheme.colors.contentWhite,
            )
        }

        // A null button renders nothing. When present, it is centred vertically, while the close
        // icon is aligned to the top.
        params.button?.let { button ->
            ActionButton(
                button,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .testTag("snack_bar_action_button")
            )
        }
    }
}

@Composable
private fun HeaderIcon(
    params: SnackBarParams,
    paddingEnd: Dp,
) {
    // A null headerIcon emits nothing, so no end padding is reserved for it either.
    params.headerIcon?.let { icon ->
        Icon(
            painter = painterResource(id = icon.content),
            contentDescription = null,
            modifier = Modifier
                .padding(end = paddingEnd)
                .size(24.dp)
                .clickableIfNotNull(icon.onClick),
            tint = QuameraTheme.colors.contentWhite,
        )
    }
}

@Composable
private fun TextDescription(
    params: SnackBarParams,
) {
    // The larger paragraphL style is used only when the type is UNANCHORED and there is no title.
    // For example, UNANCHORED with the title "Saved" uses paragraphM.
    val typography = if (params.type == Type.UNANCHORED && params.title.isNullOrEmpty()) {
        QuameraTheme.typography.paragraphL
    } else {
        QuameraTheme.typography.paragraphM
    }

    Text(
        modifier = Modifier.testTag("snack_bar_main_text"),
        text = params.description,
        color = QuameraTheme.colors.contentWhite,
        style = typography,
    )
}

// region PREVIEWS
@Preview
@Composable
private fun SnackBarPreview(
    @PreviewParameter(SnackBarPreviewProvider::class) params: SnackBarParams,
) {
    // One preview is rendered for each params value that SnackBarPreviewProvider supplies.
    SnackBar(params = params)
}
// endregion
