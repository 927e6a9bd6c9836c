/*
 * Stubs end and repeat so that subclasses implement only onAnimationStart.
 */
package net.quamera.business.utils

import android.view.animation.Animation

abstract class AnimationStartListener : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
