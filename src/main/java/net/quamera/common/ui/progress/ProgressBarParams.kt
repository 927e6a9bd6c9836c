/*
 * Carries a progress fraction plus track and fill colours, defaulting to secondary and positive
 * backgrounds.
 */
package net.quamera.common.ui.progress

import net.quamera.common.ui.utils.QuameraColor

data class ProgressBarParams(
    val progress: Float,
    val backgroundColor: QuameraColor = QuameraColor.BackgroundSecondary,
    val progressColor: QuameraColor = QuameraColor.BackgroundPositive
) {
    companion object
}
