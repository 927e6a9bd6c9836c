/*
 * Draws a 60 dp tall tab bar. When offline details are given, it lays a darkened row over the
 * whole bar holding a one-line title, a one-line description and, optionally, a small white retry
 * button. The overlay comes after TabBar inside the same Box, so it is drawn on top of the tabs
 * instead of pushing them aside. Only two things decide what appears: whether offlineParams is
 * null, and whether its buttonParams is ClickableItem.Show.
 */
package net.quamera.business.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.TabBar
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

@Composable
fun BizTabBar(params: BizTabBarParams)
{
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(60.dp)) {
        TabBar(params.tabBarParams)
        // The property is read once into a local val so that the null check below smart-casts it,
        // whatever kind of property offlineParams is.
        val offlineParams = params.offlineParams
        if (offlineParams != null) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(QuameraTheme.colors.backgroundBlackOverlay),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the two texts all the width the button leaves. A long title or
                // description is then cut with an ellipsis and cannot push the button out of the
                // row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = offlineParams.title,
                        color = QuameraTheme.colors.contentWhite,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = QuameraTheme.typography.labelM
                    )
                    Text(
                        text = offlineParams.description,
                        color = QuameraTheme.colors.contentWhite,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = QuameraTheme.typography.paragraphXS
                    )
                }
                val buttonParams = offlineParams.buttonParams
                // Any ClickableItem other than Show draws no button, and the text column then
                // takes the full width. The is-check smart-casts the local so that onClick can be
                // read.
                if (buttonParams is ClickableItem.Show) {
                    PrimaryButton(
                        text = stringResource(id = net.quamera.business.R.string.retry),
                        modifier = Modifier.padding(start = 4.dp, end = 16.dp),
                        color = ActionButtonParams.PrimaryColor.White,
                        size = ActionButtonParams.Size.Small,
                        onClick = buttonParams.onClick
                    )
                }
            }
        }
    }
}
