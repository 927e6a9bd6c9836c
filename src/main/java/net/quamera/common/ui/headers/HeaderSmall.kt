/*
 * Builds and draws a compact header row: a start icon, a title with an optional subtitle, and an
 * end icon. HeaderSmallParams holds the content, and its createSimple factory turns show or hide
 * flags into a back arrow and a help icon. HeaderSmall lays the row out, passes each present icon
 * to IconWithPadding, and gives the texts whatever width is left between the icons.
 */
package net.quamera.common.ui.headers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * A one-line header: an optional start icon, the title with an optional subtitle, and an optional
 * end icon.
 */
data class HeaderSmallParams(
    val icon: ClickableContent<IconParams>? = null,
    val title: String,
    val subtitle: String? = null,
    val endIcon: ClickableContent<IconParams>? = null,
) {
    /**
     * In createSimple, the as? cast yields null for anything that is not ClickableItem.Show, so a
     * hidden flag leaves that icon slot empty. A shown flag hands its onClick to the icon. The
     * subtitle is never set here.
     */
    companion object {
        /**
         * A back arrow when leftIcon is shown, the title, and a help icon when rightIcon is shown.
         */
        fun createSimple(
            leftIcon: ClickableItem = ClickableItem.Hide,
            title: String,
            rightIcon: ClickableItem = ClickableItem.Hide,
        ) = HeaderSmallParams(
            icon = (leftIcon as? ClickableItem.Show)?.let { ClickableContent(IconParams(R.drawable.control_back), it.onClick) },
            title = title,
            endIcon = (rightIcon as? ClickableItem.Show)?.let { ClickableContent(IconParams(R.drawable.control_help_circle), it.onClick) },
        )
    }
}

@Composable
fun HeaderSmall(params: HeaderSmallParams, modifier: Modifier = Modifier) {
    // The row is at least 56dp tall and grows taller when the subtitle wraps; its children are
    // centred vertically.
    Row(
        modifier = modifier.testTag("header_small").fillMaxWidth().heightIn(min = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        params.icon?.let { IconWithPadding(clickableContent = it, modifier = Modifier.testTag("header_small_icon")) }
        // Weight 1 gives the text column all the width left after the icons, so the end icon stays
        // at the far end even for a short title.
        Column(modifier = Modifier.weight(1f)) {
            // A long title is cut to one line ending in an ellipsis rather than pushing the end
            // icon out of the row.
            Text(
                text = params.title,
                modifier = Modifier.testTag("header_small_title"),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXS,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            params.subtitle?.let {
                // Unlike the title, the subtitle has no line limit and may wrap.
                Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
            }
        }
        params.endIcon?.let { IconWithPadding(clickableContent = it, modifier = Modifier.testTag("header_small_end_icon")) }
    }
}
