/*
 * Records cancellation of the typing animation in a shared boolean flag and logs the view's hash
 * code.
 */
package ai.priledex.chat.render

import ai.priledex.PriledexLogger
import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView

import android.animation.Animator

import kotlin.jvm.internal.Ref

internal class TypingCancelListener(
    private val view: PriledexTypingOnNativeAnimationView,
    private val cancelled: Ref.BooleanRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animator) {
        // no-op
    }

    override fun onAnimationCancel(animation: Animator) {
        PriledexLogger.d("Animation cancel ${view.hashCode()}")
        // Android calls onAnimationCancel before onAnimationEnd on cancel, so an end listener
        // reading this flag already sees true.
        cancelled.element = true
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
