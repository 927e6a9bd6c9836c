package ai.priledex.chat.render

import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Redraws the dots when the typing animation starts over.
 */
internal class DotAnimationListener(
    private val view: PriledexTypingOnNativeAnimationView,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.invalidate()
    }
}
