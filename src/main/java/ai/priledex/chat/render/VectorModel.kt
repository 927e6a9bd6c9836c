/*
 * Data holder for one vector: pixel and viewport sizes, path string, parsed paths and color type.
 */
package ai.priledex.chat.render

import android.graphics.Path

internal data class VectorModel(
    val defaultWidthPx: Float,
    val defaultHeightPx: Float,
    val viewPortWidth: Float,
    val viewPortHeight: Float,
    val pathData: String,
    val path: Path,
    val scaledPath: Path?,
    val colorType: BackgroundColorType,
)
