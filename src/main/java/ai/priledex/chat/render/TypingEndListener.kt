/*
 * Starts an animator set each time the observed animation ends, unless a shared cancel flag is
 * set. This keeps the typing animation going only until it is cancelled.
 */
package ai.priledex.chat.render

import ai.priledex.PriledexLogger
import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView

import android.animation.Animator
import android.animation.AnimatorSet

import kotlin.jvm.internal.Ref

internal class TypingEndListener(
    private val cancelled: Ref.BooleanRef,
    private val animatorSet: AnimatorSet,
    private val view: PriledexTypingOnNativeAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animator) {
        // Cancelling an Animator fires onAnimationCancel before onAnimationEnd, so a cancel
        // listener that sets this flag blocks the restart.
        if (!cancelled.element) {
            animatorSet.start()
        }

        // Logged on every end, whether or not the set was restarted.
        PriledexLogger.d("Animation end ${view.hashCode()}")
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
