/*
 * Stubs start and repeat so that subclasses implement only onAnimationEnd.
 */
package net.quamera.business.utils

import android.view.animation.Animation

abstract class AnimationEndListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
