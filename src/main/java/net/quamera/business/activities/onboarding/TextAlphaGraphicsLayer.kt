package net.quamera.business.activities.onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Creates graphicsLayer init lambda controlling text alpha animation
 */
internal fun textAlphaGraphicsLayer(textAlpha: State<Float>): GraphicsLayerScope.() -> Unit =
    { alpha = textAlpha.value }
