/*
 * Renders the receipt's bottom edge as one lazy-list item: a full-width strip at least 30dp tall,
 * painted with a drawable over the theme's secondary background colour. Any transparent area of
 * the image shows that colour.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

internal val FiscalReceiptFooter: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.background(QuameraTheme.colors.backgroundSecondary)) {
        // Repeated tiles the image across any width. Decal leaves everything below the image's own
        // height transparent, so if the strip is taller than the bitmap, the outer background
        // fills the rest.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 30.dp)
                .fillMaxWidth()
                .background(
                    brush = ShaderBrush(
                        shader = ImageShader(
                            image = ImageBitmap.imageResource(R.drawable.receipt_dialog_footer),
                            tileModeX = TileMode.Repeated,
                            tileModeY = TileMode.Decal
                        )
                    )
                )
        )
    }
}
