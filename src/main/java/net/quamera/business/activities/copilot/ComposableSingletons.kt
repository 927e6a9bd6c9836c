/*
 * Holds composable lambdas for the copilot screen as fields of one object, so every caller shares
 * the same lambda instances. The up-arrow lambda draws a small white icon. The header lambda runs
 * as lazy list item content and lays out a gradient-filled icon followed by the entry-point title.
 */
package net.quamera.business.activities.copilot

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

internal object ComposableSingletons {
    /**
     * The size is fixed at 16 dp and the tint is white; the null contentDescription leaves the
     * icon without an accessibility label.
     */
    val upArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.control_up_arrow_large),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = QuameraTheme.colors.contentWhite,
        )
    }

    /**
     * The LazyItemScope receiver means this can only run as a lazy list item's content, such as
     * item(content = entryPointHeader).
     */
    val entryPointHeader: @Composable LazyItemScope.() -> Unit = {
        val contentViolet = QuameraTheme.colors.contentViolet
        val contentSea = QuameraTheme.colors.contentSea
        Icon(
            painter = painterResource(id = R.drawable.misc_magic_stars),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(28.dp)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent(
                    // Paints the icon with a violet-to-sea gradient
                    remember<ContentDrawScope.() -> Unit>(contentViolet, contentSea) {
                        {
                            // Drawing the icon first gives SrcIn pixels to blend against. The
                            // gradient rect is then kept only where the icon is opaque, so only
                            // the tint's alpha matters. The Offscreen layer confines the blend to
                            // the icon; without it, SrcIn would also cut against whatever lies
                            // behind.
                            drawContent()
                            // With no offsets given, the gradient runs diagonally from the
                            // top-left to the bottom-right of the 28 dp box.
                            drawRect(
                                brush = Brush.linearGradient(colors = listOf(contentViolet, contentSea)),
                                blendMode = BlendMode.SrcIn,
                            )
                        }
                    }
                ),
        )
        Text(
            text = stringResource(id = R.string.copilot_entry_point_title),
            modifier = Modifier.padding(16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingM,
        )
    }
}
