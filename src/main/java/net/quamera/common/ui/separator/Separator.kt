/*
 * Draws a 1 dp divider in a colour chosen by the separator type. It is either one full-width line
 * or two lines on either side of a centred text.
 */
package net.quamera.common.ui.separator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun Separator(
    modifier: Modifier = Modifier,
    params: SeparatorParams = SeparatorParams(),
) {
    // Light maps to the primary border colour and Dark to the secondary one.
    val color = when (params.type) {
        SeparatorParams.Type.Light -> QuameraTheme.colors.borderPrimary
        SeparatorParams.Type.Dark -> QuameraTheme.colors.borderSecondary
    }
    // Both branches set the same test tag, so tests find the separator with or without text.
    if (params.text == null) {
        Box(modifier = modifier.testTag("separator").fillMaxWidth().height(1.dp).background(color))
    } else {
        Row(
            modifier = modifier.testTag("separator").fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two weighted lines split the width the text leaves over equally, keeping the
            // text centred with 8 dp gaps.
            Box(modifier = Modifier.weight(1f).height(1.dp).background(color))
            Text(text = params.text, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
            Box(modifier = Modifier.weight(1f).height(1.dp).background(color))
        }
    }
}
