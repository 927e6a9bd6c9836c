/*
 * Feeds every AlertParams.Type constant to Compose previews, one preview per value.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class AlertTypeProvider : PreviewParameterProvider<AlertParams.Type> {
    /**
     * Uses declaration order, so newly added types appear without changes here.
     */
    override val values: Sequence<AlertParams.Type> = AlertParams.Type.values().asSequence()
}
