/*
 * Shows a violet hint bubble with a pointer tail beneath it, driven entirely by ProfileHintParams.
 * The visible flag drives both a fade and a springy scale. Tapping the close icon only reports the
 * tap through onCancelClicked, so the hint hides only once the caller sets visible to false.
 */
package net.quamera.business.views.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun ProfileHint(
    params: ProfileHintParams
) {
    // Damping 0.5 makes the spring overshoot past 1 before settling, giving a bounce on appear. On
    // hide, the shrink toward 0.3 shows only during the 300 ms fade-out, because the content is
    // then removed.
    val animatedScale = animateFloatAsState(
        targetValue = if (params.visible) 1f else 0.3f,
        animationSpec = spring(dampingRatio = 0.5f),
        label = "scale animation"
    )
    // Fades in over 700 ms and out over 300 ms, with no delay either way.
    AnimatedVisibility(
        visible = params.visible,
        enter = fadeIn(animationSpec = tween(700, 0)),
        exit = fadeOut(animationSpec = tween(300, 0))
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .scale(animatedScale.value)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
        ) {

            // Padding order matters: the first 16 dp is a margin outside the violet background,
            // and the second 16 dp is inner spacing inside it.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(
                        color = QuameraTheme.colors.backgroundViolet,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text all width left after the icon, so long text wraps
                // instead of pushing the close icon off the row.
                Text(
                    text = params.text,
                    style = QuameraTheme.typography.paragraphM,
                    modifier = Modifier.weight(1f),
                    color = QuameraTheme.colors.contentWhite
                )
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier.clickable { params.onCancelClicked() },
                    tint = QuameraTheme.colors.contentWhite
                )
            }


            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
            ) {
                // The 4:1 weights put the pointer in the last fifth of the row. For a 360 dp row,
                // the box starts at 6 + 278.4 dp and centres the pointer near 319 dp.
                Spacer(modifier = Modifier.weight(4f))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The pointer uses the bubble's background colour so it reads as the bubble's
                    // tail.
                    Icon(
                        painter = painterResource(R.drawable.pointer_violet),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopCenter),
                        tint = QuameraTheme.colors.backgroundViolet
                    )
                }
            }
        }
    }
}
