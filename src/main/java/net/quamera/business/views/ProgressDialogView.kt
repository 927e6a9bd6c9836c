/*
 * A translucent overlay that fades in to a fixed alpha on show(), fades out shortly after hide(),
 * and consumes touches while shown. Both calls run their work on the UI thread of the hosting
 * Activity, so the context must be an Activity. The flag showing, the pending hideTimer and one
 * animator are shared between them. The animator is rebuilt from the current alpha on every change
 * of direction, so an interrupted fade carries on from where it stopped.
 */
package net.quamera.business.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.JvmOverloads
import net.quamera.business.R
import net.quamera.business.databinding.DialogProgressBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class ProgressDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_ALPHA = 0.3f
        private const val FADE_TIME = 250
        private const val MIN_FADE_OUT_TIME = 200L
        private const val DELAY_TIME = 500
        private const val HIDE_DELAY_TIME = 100L
    }

    private var showing = false
    val binding: DialogProgressBinding = DataBindingUtils.inflateView(this, R.layout.dialog_progress)

    /**
     * Non-null only while a hide is pending. show() and detaching clear it, and the timer's task
     * checks that it still matches before doing anything.
     */
    private var hideTimer: Timer? = null
    private var animator = ObjectAnimator.ofFloat(this, "alpha", MAX_ALPHA, 0f)
    private val linearInterpolator = LinearInterpolator()
    private val hideAnimationListener = object : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) { // nothing to do
        }

        // Checks showing again, because show() may have run after the fade-out started.
        override fun onAnimationEnd(animation: Animator) {
            if (!showing) {
                visibility = View.GONE
            }
        }
    }

    init {
        binding.imgProgress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.progess))
        alpha = 0f
        visibility = View.GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // block interactions if we are showing progress
        return showing
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        hideTimer?.cancel()
        hideTimer = null
    }

    fun show() {
        (context as Activity).runOnUiThread {

            hideTimer?.cancel()
            hideTimer = null

            if (!showing) {
                showing = true

                // This is the distance left to MAX_ALPHA, not a start alpha. From alpha 0 it is
                // 0.3, giving 250 ms; from alpha 0.15 it is 0.15, giving 125 ms.
                val startAlpha = MAX_ALPHA - getCurrentProgressAndCreateAnimator(MAX_ALPHA)
                animator.duration = (FADE_TIME * startAlpha / MAX_ALPHA).toLong()
                // The delay applies only when the current alpha is at most 0.01, so a fade-in from
                // transparent starts 500 ms late. Resuming from a partly visible state starts at
                // once.
                animator.startDelay = if (MAX_ALPHA - startAlpha <= 0.01) DELAY_TIME.toLong() else 0
                animator.start()
            }

            visibility = View.VISIBLE
        }
    }

    fun hide() {
        (context as Activity).runOnUiThread {
            // Repeated hide() calls do not stack timers, and a hide() without a prior show() does
            // nothing.
            if (!showing || hideTimer != null) return@runOnUiThread

            val timer = Timer()
            timer.schedule(object : TimerTask() {

                override fun run() {
                    timer.cancel()
                    (context as Activity).runOnUiThread {
                        // Skips the work if show() or detaching cleared hideTimer while this task
                        // was queued.
                        if (hideTimer !== timer) return@runOnUiThread
                        hideTimer = null
                        showing = false

                        val fadeTime = getCurrentProgressAndCreateAnimator(0f)
                        // The duration scales with the current alpha and has a floor of 200 ms.
                        // From 0.3 it is 250 ms; from 0.06 it would be 50 ms and becomes 200 ms.
                        animator.duration = (FADE_TIME * fadeTime / MAX_ALPHA).toLong()
                        if (animator.duration < MIN_FADE_OUT_TIME) {
                            animator.duration = MIN_FADE_OUT_TIME
                        }
                        animator.addListener(hideAnimationListener)
                        animator.start()
                    }
                }
            }, HIDE_DELAY_TIME)

            hideTimer = timer
        }
    }

    @Suppress("DEPRECATION")
    private fun getCurrentProgressAndCreateAnimator(animateToValue: Float): Float {
        // Reads the last alpha the old animator produced. It strips the old listeners before
        // ending that animator, so a pending hide listener cannot set GONE. It then builds a
        // linear animator from that alpha to animateToValue and returns the starting alpha.
        val currentValue = animator.animatedValue as Float

        animator.removeAllListeners()
        animator.end()
        animator = ObjectAnimator.ofFloat(this, "alpha", currentValue, animateToValue)
        animator.interpolator = linearInterpolator

        return currentValue
    }
}
