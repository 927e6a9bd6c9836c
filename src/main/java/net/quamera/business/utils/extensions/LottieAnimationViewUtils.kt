/*
 * Lets a caller react only to the end of a Lottie animation. It registers an
 * Animator.AnimatorListener that passes the finished Animator to the given lambda and ignores
 * repeat, cancel and start.
 */
package net.quamera.business.utils.extensions

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.addOnAnimationEndListener(onAnimationEnd: (Animator) -> (Unit)) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            // no action needed here
        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            // no action needed here
        }

        override fun onAnimationStart(animation: Animator) {
            // no action needed here
        }

    })
}
