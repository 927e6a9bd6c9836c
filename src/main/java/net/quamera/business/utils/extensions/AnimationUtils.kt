/*
 * Lets a lambda serve as a start or end listener for an Animation, through AnimationStartListener
 * and AnimationEndListener. An Android Animation holds only one listener, so each call replaces
 * whatever listener was set before.
 */
package net.quamera.business.utils.extensions

import android.view.animation.Animation
import net.quamera.business.utils.AnimationEndListener
import net.quamera.business.utils.AnimationStartListener

/**
 * Calling this and then setAnimationStartListener on the same animation keeps only the start
 * listener.
 */
fun Animation.setAnimationEndListener(onAnimationEnd: (animation: Animation) -> Unit) {
    this.setAnimationListener(object : AnimationEndListener() {
        override fun onAnimationEnd(animation: Animation) {
            onAnimationEnd.invoke(animation)
        }
    })
}

fun Animation.setAnimationStartListener(onAnimationStart: (animation: Animation) -> Unit) {
    this.setAnimationListener(object : AnimationStartListener() {
        override fun onAnimationStart(animation: Animation) {
            onAnimationStart.invoke(animation)
        }
    })
}
