/*
 * Defines a BoxScope composable lambda that draws an empty 170 by 200 dp Box, reserving fixed-size
 * content space inside a card layout.
 */
package net.quamera.common.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val CardLayoutBoxContent : @Composable BoxScope.() -> Unit =
    {
        Box(
            Modifier
                .height(200.dp)
                .width(170.dp)
        )
    }
