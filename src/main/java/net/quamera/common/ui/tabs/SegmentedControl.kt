/*
 * Draws a row of equal-width segments on a rounded track. The segment at selectedIndex gets the
 * primary background and text colour. Selection is not held here. A tap only calls that segment's
 * onClick, and the caller must pass a new selectedIndex to move the highlight.
 */
package net.quamera.common.ui.tabs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable

/**
 * One segment: its text, an optional icon before it, and what a tap does.
 */
data class SegmentedControlParams(
    val text: String,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit,
)

/**
 * Segments in a rounded track, the selected one raised on a white pill. Light sits on grey
 * backgrounds, Dark on white ones.
 */
data class SegmentedControlsParams(
    val items: List<SegmentedControlParams>,
    val selectedIndex: Int,
    val tone: Tone = Tone.LIGHT,
) {
    enum class Tone { LIGHT, DARK }
}

@Composable
fun SegmentedControl(params: SegmentedControlsParams, modifier: Modifier = Modifier) {
    // Light uses the tertiary background for the track and Dark the quaternary one.
    val trackColor = when (params.tone) {
        SegmentedControlsParams.Tone.LIGHT -> QuameraTheme.colors.backgroundTertiary
        SegmentedControlsParams.Tone.DARK -> QuameraTheme.colors.backgroundQuaternary
    }
    val shape = RoundedCornerShape(8.dp)
    // The 2 dp track padding and 2 dp gaps leave a rim of track colour around every segment, so
    // the selected one reads as an inset pill.
    Row(
        modifier = modifier.testTag("segmented_control").fillMaxWidth().clip(shape).background(trackColor).padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // A selectedIndex outside the list, such as -1, leaves every segment unselected.
        params.items.forEachIndexed { index, item ->
            val selected = index == params.selectedIndex
            // Unselected segments are filled with the track colour itself, so only the selected
            // one stands out.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .testTag("segmented_control_item")
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (selected) QuameraTheme.colors.backgroundPrimary else trackColor)
                    .noRippleClickable(onClick = item.onClick)
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Optional 16 dp icon, with 4 dp before the text.
                item.icon?.let {
                    Icon(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.padding(end = 4.dp).size(16.dp))
                }
                Text(
                    text = item.text,
                    color = if (selected) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.labelM,
                )
            }
        }
    }
}
