/*
 * Gives the icon preview four cases: a plain tinted icon, one on a colour background, a white icon
 * on the purple gradient, and one forced to size 68.
 */
package net.quamera.common.ui.utils

import net.quamera.common.ui.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class IconParamsProvider : PreviewParameterProvider<IconParams> {

    private val basicParams = IconParams(R.drawable.control_warning_large, QuameraColor.BorderSea)

    override val values: Sequence<IconParams> = sequenceOf(
        basicParams,
        basicParams.copy(backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)),
        basicParams.copy(
            iconTint = QuameraColor.ContentWhite,
            backgroundParams = BackgroundParams.Gradient(QuameraGradient.GradientPurple)
        ),
        basicParams.copy(forceIconSize = 68)
    )
}
