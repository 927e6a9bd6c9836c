/*
 * Draws a 4 dp rounded grey track and, from its start edge, a fill whose width is the progress
 * fraction of the track. Both colours come from ProgressBarParams.
 */
package net.quamera.common.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun ProgressBar(
    progressBarParams: ProgressBarParams,
    modifier: Modifier = Modifier,
) {
    // clip comes before background, so the track is painted with rounded ends.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(color = progressBarParams.backgroundColor())
            .fillMaxWidth()
            .height(4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // With progress 0.25 the fill covers a quarter of the track width. Its own clip rounds the
        // moving end too.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(color = progressBarParams.progressColor())
                .fillMaxHeight()
                .fillMaxWidth(fraction = progressBarParams.progress)
        )
    }
}

/**
 * One preview per value from ProgressBarProvider.
 */
@Preview
@Composable
private fun ProgressBarPreview(
    @PreviewParameter(ProgressBarProvider::class)
    params: ProgressBarParams,
) {
    ProgressBar(progressBarParams = params)
}
