/*
 * Shows a hint overlay with a title and description that fades in and out as its requested
 * visibility changes. assign compares the view's current visibility with params.isVisible and
 * calls show or hide only when they differ. show delays its fade-in and makes the view visible
 * only when that animation starts. hide cancels any pending animation and sets GONE when its
 * fade-out ends. The close button hides the view without telling the caller, and a later assign
 * with isVisible true shows it again.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewWalkthroughHintBinding
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setAnimationEndListener
import net.quamera.business.utils.extensions.setAnimationStartListener

class WalkthroughHintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWalkthroughHintBinding =
        inflateView(R.layout.view_walkthrough_hint)
                as ViewWalkthroughHintBinding

    fun assign(params: Params) {
        binding.title.text = params.title
        binding.description.text = params.description

        val isHintVisible = (visibility == View.VISIBLE)
        // While a fade-in waits in its offset, visibility is not yet VISIBLE, so another assign
        // with isVisible true calls show again and restarts the delay.
        if (isHintVisible != params.isVisible) {
            if (params.isVisible) {
                show()
            } else {
                hide()
            }
        } else if (!params.isVisible) {
            // Drops a fade-in that is still waiting in its offset, so the hint stays hidden.
            clearAnimation()
        }
    }

    private fun show() {
        val showAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
            // The offset equals the duration: with duration D, the view appears D ms after
            // startAnimation and is fully shown at 2D.
            startOffset = resources.getInteger(R.integer.animation_duration).toLong()
            duration = resources.getInteger(R.integer.animation_duration).toLong()
            setAnimationStartListener { visibility = View.VISIBLE }
        }
        startAnimation(showAnimation)
    }

    private fun hide() {
        // Cancels a fade-in that has not started yet, so its start listener cannot set VISIBLE
        // after this hide.
        clearAnimation()
        val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
            duration = resources.getInteger(R.integer.animation_duration).toLong()
            setAnimationEndListener { visibility = View.GONE }
        }
        startAnimation(hideAnimation)
    }

    class Params(
        val title: String?,
        val description: String?,
        val isVisible: Boolean
    ) {
        companion object {
            /**
             * Copies title and description from the hint. isVisible defaults to true.
             */
            fun create(hint: WalkthroughHint, isVisible: Boolean = true) =
                Params(hint.title, hint.description, isVisible)
        }
    }

    init {
        binding.close.setOnClickListener {
            hide()
        }

        binding.root.setOnClickListener {
            // prevent from clicking background
        }
    }
}
