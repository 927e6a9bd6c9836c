/*
 * Bundles a check Path, a PathMeasure and a second Path, each newly allocated by default, and is
 * marked @Stable for Compose.
 */
package net.quamera.common.ui.controls

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

@Stable
internal data class CheckDrawingCache(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path(),
)
