package net.quamera.kmp.common.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun GradientPreview() {
    Row(
        modifier =
            Modifier
                .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Iterates over all entries, so every gradient added to QuameraGradient appears here as an
        // 80dp square, side by side in one row, with no change to this preview.
        QuameraGradient.entries.forEach { gradient ->
            Box(
                modifier =
                    Modifier
                        .size(80.dp)
                        .background(gradient())
            )
        }
    }
}
