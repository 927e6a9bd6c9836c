/*
 * Shows a status screen whose background, texts, image and button states all come from view-model
 * LiveData, and plays a pulsing dot animation while the screen waits. confViews sends both button
 * clicks back to the view model, and observeViewModel binds each observable to one view. When
 * startAnimation emits, the dot loops between a scale-down and a scale-up view animation, each
 * paired with a ValueAnimator that tweens its fill color. After every scale-up the view model
 * decides whether to stop. Once it calls confViewAfterAnimation, the afterAnimation observer hides
 * the dot and starts growing the oval.
 */
package net.quamera.business.activities

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStatusBinding
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

open class BaseStatusActivity<T : BaseStatusViewModel<out BaseEntryDataObject, out BaseExitDataObject>> :
    BaseBindingViewModelActivity<T, ActivityStatusBinding>() {

    /**
     * Subclasses reuse this layout and differ only through the view model they bind as T.
     */
    override fun layoutRes() = R.layout.activity_status

    override fun confViews() {
        binding.confirm.setOnClickListener {
            viewModel.onConfirmButtonClicked()
        }
        binding.extraButton.setOnClickListener {
            viewModel.onExtraButtonClicked()
        }
    }

    override fun observeViewModel() {
        with(binding) {
            viewModel.background.observe(this@BaseStatusActivity) {
                root.setBackgroundResource(it)
            }
            viewModel.title.observe(this@BaseStatusActivity) {
                title.setText(it)
            }
            viewModel.description.observe(this@BaseStatusActivity) {
                description.setText(it)
            }
            viewModel.confirmText.observe(this@BaseStatusActivity) {
                confirm.setText(it)
            }
            viewModel.image.observe(this@BaseStatusActivity) {
                image.setImageResource(it)
            }
            viewModel.extraButtonText.observe(this@BaseStatusActivity) {
                extraButton.setText(it)
            }
            viewModel.extraButtonVisibility.observe(this@BaseStatusActivity) {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
                extraButton.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.extraButtonRightImage.observe(this@BaseStatusActivity) {
                extraButton.showRightImage(it)
            }
            viewModel.confirmButtonVisibility.observe(this@BaseStatusActivity) {
                confirm.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.progressVisibility.observe(this@BaseStatusActivity) {
                progress.visibility = if (it) View.VISIBLE else View.GONE
            }
            viewModel.afterAnimation.observe(this@BaseStatusActivity) {
                // The running scale animation is cleared before hiding the dot so the view stops
                // animating at once.
                dot.clearAnimation()
                dot.visibility = View.GONE
                oval.startIncreasing()
                UiUtils.clearLightNavigationBar(this@BaseStatusActivity)
            }
            viewModel.startAnimation.observe(this@BaseStatusActivity) {
                startAnimation()
            }
        }
    }

    private fun startAnimation() {
        // mutate() gives this view its own drawable state, so recoloring the dot does not change
        // other views that share the same background resource.
        val background = binding.dot.background.mutate() as GradientDrawable
        background.setColor(ContextCompat.getColor(this, R.color.green_status))
        val scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down)
        val scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up)

        // Darkens the fill from green to green_dark over the scale_down duration, so the color
        // change runs in step with the shrink.
        val animationDown = ValueAnimator().apply {
            setIntValues(
                ContextCompat.getColor(this@BaseStatusActivity, R.color.green),
                ContextCompat.getColor(this@BaseStatusActivity, R.color.green_dark)
            )
            setEvaluator(ArgbEvaluator())
            duration = resources.getInteger(R.integer.scale_down_duration).toLong()
            // Each frame fetches the background again. After the first call, mutate() returns the
            // same drawable, so every frame writes to one object.
            addUpdateListener {
                val backgroundColor =
                    binding.dot.background.mutate() as GradientDrawable
                backgroundColor.setColor(it.animatedValue as Int)
            }
        }

        val animationUp = ValueAnimator().apply {
            setIntValues(
                ContextCompat.getColor(this@BaseStatusActivity, R.color.green_dark),
                ContextCompat.getColor(this@BaseStatusActivity, R.color.green)
            )
            setEvaluator(ArgbEvaluator())
            duration = resources.getInteger(R.integer.scale_up_duration).toLong()
            addUpdateListener {
                val backgroundColor =
                    binding.dot.background.mutate() as GradientDrawable
                backgroundColor.setColor(it.animatedValue as Int)
            }
        }

        scaleDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            // When the shrink ends, the dot starts to grow and the fill brightens back to green.
            override fun onAnimationEnd(animation: Animation) {
                with(binding.dot) {
                    clearAnimation()
                    startAnimation(scaleUp)
                }
                animationUp.start()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        scaleUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // The stop check runs only after a scale-up. Even if the view model is ready
                // mid-shrink, the shrink and one more grow finish first, so the dot always stops
                // at full size and green.
                if (viewModel.shouldProgressAnimationEnd()) {
                    viewModel.confViewAfterAnimation()
                } else {
                    // Otherwise the loop repeats with another shrink and darkening, which leads
                    // back to this check.
                    with(binding.dot) {
                        clearAnimation()
                        startAnimation(scaleDown)
                    }
                    animationDown.start()
                }
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })

        // The first cycle is started through postDelayedAction rather than directly. The two
        // listeners above then keep the loop going.
        postDelayedAction {
            binding.dot.startAnimation(scaleDown)
            animationDown.start()
        }
    }
}
