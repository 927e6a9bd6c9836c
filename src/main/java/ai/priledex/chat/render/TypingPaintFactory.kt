/*
 * Creates a fresh anti-aliased paint, filled and stroked in the typing tint color.
 */
package ai.priledex.chat.render

import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView

import android.graphics.Paint

internal class TypingPaintFactory(
    private val view: PriledexTypingOnNativeAnimationView
) : Function0<Paint> {

    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Looks up the colors provider on every call, so each new paint uses the current config's
        // tint.
        color = ColorsProviderLookup().colorsConfig.typingAnimationTintColor
        style = Paint.Style.FILL_AND_STROKE
    }
}
